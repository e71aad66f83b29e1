/*
 * AQuery callback for the user-info request sent by MoreFragment. It reads data.status and
 * data.name from the reply, stores the status through the fragment's apiClient prefs and updates
 * the fragment's name text.
 */
package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends AjaxCallback {
    final MoreFragment fragment;

    UserInfoCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        handleUserInfo(url, (JSONObject) response, status);
    }

    public void handleUserInfo(String url, JSONObject result, AjaxStatus ajaxStatus) {
        try {
            int status = result.getJSONObject("data").getInt("status");
            String name = result.getJSONObject("data").getString("name");
            fragment.apiClient.prefs.status().put(status);
            // Only status 3 replaces both the stored and the shown name with the server's name.
            // Any other status shows the stored name, or the fixed fallback when none is stored.
            if (status == 3) {
                fragment.userPrefs.user().put(name);
                fragment.nameText.setText(name);
            } else {
                String user = fragment.userPrefs.user().get();
                if (user == null || user.length() == 0)
                    user = "我";
                fragment.nameText.setText(user);
            }
        } catch (JSONException e) {
            // Both reads happen before any write, so a missing data object or key is reported to
            // ACRA and leaves the prefs and the view unchanged.
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
