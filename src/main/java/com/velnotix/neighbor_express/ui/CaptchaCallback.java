package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Forwards the captcha reply, including null, to onCaptchaResult, which reports network failure
 * for null.
 */
class CaptchaCallback extends BaseResponseHandler {
    final RegisterActivity activity;

    CaptchaCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String url, Object response, RequestCallback callback) {
        onCaptchaResponse(url, (JSONObject) response, callback);
    }

    public void onCaptchaResponse(String url, JSONObject response, RequestCallback callback) {
        activity.onCaptchaResult(response);
    }
}
