/*
 * Handles the reply to the profile upload posted by UserInfoActivity.submitUserInfo. On success it
 * saves the status and token in the activity's prefs and moves on through onSubmitSuccess. On
 * either outcome it then closes the confirm dialog and re-enables the buttons that submitUserInfo
 * disabled.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.velnotix.neighbor_express.R;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitUserInfoHandler extends AjaxCallback {
    final UserInfoActivity userInfoActivity;

    SubmitUserInfoHandler(UserInfoActivity userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        handleSubmitResponse(url, (JSONObject) response, status);
    }

    /**
     * On success, stores user status 2 and the new token, then leaves the form. A response without
     * data or token shows an error instead and stores nothing.
     */
    public void handleSubmitResponse(String url, JSONObject json, AjaxStatus status) {
        try {
            String token = json.getJSONObject("data").getString("token");
            // These writes run only after the token was read, so a failed read leaves both stored
            // values untouched.
            userInfoActivity.prefs.status().put(2);
            userInfoActivity.prefs.token().put(token);
            userInfoActivity.onSubmitSuccess();
        } catch (JSONException e) {
            userInfoActivity.showSnackbar(userInfoActivity.scrollView, "系统错误");
            ACRA.getErrorReporter().handleException(e);
        } finally {
            // Runs on both paths, so the submit button and the dialog's ok and cancel buttons come
            // back even after a malformed reply.
            userInfoActivity.loadingDialog.dismiss();
            userInfoActivity.submitButton.setEnabled(true);
            userInfoActivity.loadingDialog.contentView.findViewById(R.id.ok).setEnabled(true);
            userInfoActivity.loadingDialog.contentView.findViewById(R.id.cancel).setEnabled(true);
        }
    }
}
