/*
 * Receives the saved-profile reply and passes its JSON body, possibly null, to
 * UserInfoActivity.fillUserInfo; only the body is passed on.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class UserInfoLoadHandler extends AjaxCallback {
    final UserInfoActivity userInfoActivity;

    UserInfoLoadHandler(UserInfoActivity userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        // A null response gets through the cast unchanged.
        handleUserInfo(url, (JSONObject) response, status);
    }

    public void handleUserInfo(String url, JSONObject json, AjaxStatus status) {
        userInfoActivity.fillUserInfo(json);
    }
}
