/*
 * Sits between a request and another AjaxCallback. The response is cast to JSONObject and handed
 * to BaseActivity.handleResponse together with the url, status and wrapped handler, so what the
 * wrapped handler sees depends on handleResponse.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

/**
 * Passes the response, together with the wrapped handler, to baseActivity.handleResponse.
 */
class ForwardingResponseHandler extends AjaxCallback {
    final BaseActivity baseActivity;
    final AjaxCallback callback;

    ForwardingResponseHandler(BaseActivity baseActivity, AjaxCallback callback) {
        this.baseActivity = baseActivity;
        this.callback = callback;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        // A null response gets through the cast and reaches handleResponse as a null json.
        forwardResponse(url, (JSONObject) response, status);
    }

    public void forwardResponse(String url, JSONObject json, AjaxStatus status) {
        // this.callback is the wrapped handler.
        baseActivity.handleResponse(url, json, status, this.callback);
    }
}
