package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes the profile response to fillUserInfo. A null response reaches it as null and shows the
 * network prompt.
 */
class UserInfoLoadHandler extends BaseResponseHandler {
    final UserInfoActivity userInfoActivity;

    UserInfoLoadHandler(UserInfoActivity userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public void onResponse(String url, Object response, RequestCallback callback) {
        handleUserInfo(url, (JSONObject) response, callback);
    }

    public void handleUserInfo(String url, JSONObject json, RequestCallback callback) {
        userInfoActivity.fillUserInfo(json);
    }
}
