/*
 * Typed accessors over the UserSharedPreferences file. Each method returns a field object bound to
 * one key, and get() on it yields an empty string, or 0 for status, when nothing is stored.
 * MoreFragment reads user and phone through it, and UserInfoCallback writes user through it.
 */
package unnamed;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class UserPrefs extends SharedPreferencesHelper {
    public UserPrefs(Context context) {
        super(context.getSharedPreferences("UserSharedPreferences", 0));
    }

    public StringPrefField user() {
        return stringField("user", "");
    }

    public StringPrefField phone() {
        return stringField("phone", "");
    }

    public StringPrefField token() {
        return stringField("token", "");
    }

    public IntPrefField status() {
        // get() yields 0 for a status that has never been stored.
        return intField("status", 0);
    }

    public StringPrefField withdrawAccountType() {
        return stringField("withdrawAccountType", "");
    }

    public StringPrefField withdrawBank() {
        return stringField("withdrawBank", "");
    }

    public StringPrefField withdrawAccount() {
        return stringField("withdrawAccount", "");
    }

    public StringPrefField withdrawPayee() {
        return stringField("withdrawPayee", "");
    }
}
