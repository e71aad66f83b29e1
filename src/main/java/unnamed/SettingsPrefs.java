/*
 * Preferences wrapper over the SettingsSharedPreferences file opened with mode 0 (private); it
 * declares no accessors of its own.
 */
package unnamed;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class SettingsPrefs extends SharedPreferencesHelper {
    public SettingsPrefs(Context context) {
        super(context.getSharedPreferences("SettingsSharedPreferences", 0));
    }
}
