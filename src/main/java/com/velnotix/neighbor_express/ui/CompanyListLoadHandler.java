package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes the company list response to onCompanyListLoaded. A null response reaches it as null and
 * shows the network prompt.
 */
class CompanyListLoadHandler extends BaseResponseHandler {
    final UserInfoActivity userInfoActivity;

    CompanyListLoadHandler(UserInfoActivity userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public void onResponse(String url, Object response, RequestCallback callback) {
        handleCompanyListResponse(url, (JSONObject) response, callback);
    }

    public void handleCompanyListResponse(String url, JSONObject json, RequestCallback callback) {
        userInfoActivity.onCompanyListLoaded(json);
    }
}
