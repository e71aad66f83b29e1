/*
 * Receives the captcha request's AjaxCallback response, casts it to a JSONObject and hands it to
 * RegisterActivity.onCaptchaResult. A null response passes through unchanged, and a response of
 * any other type fails the cast.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class CaptchaCallback extends AjaxCallback {
    final RegisterActivity activity;

    CaptchaCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        onCaptchaResponse(url, (JSONObject) response, status);
    }

    public void onCaptchaResponse(String url, JSONObject response, AjaxStatus status) {
        activity.onCaptchaResult(response);
    }
}
