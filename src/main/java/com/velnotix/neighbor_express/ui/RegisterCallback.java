package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Forwards the registration reply, including null, to onRegisterResult, which reports network
 * failure for null.
 */
class RegisterCallback extends BaseResponseHandler {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String url, Object response, RequestCallback callback) {
        onRegisterResponse(url, (JSONObject) response, callback);
    }

    public void onRegisterResponse(String url, JSONObject response, RequestCallback callback) {
        activity.onRegisterResult(response);
    }
}
