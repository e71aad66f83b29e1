package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes the response, together with the wrapped handler, to baseActivity.handleResponse.
 */
class ForwardingResponseHandler extends BaseResponseHandler {
    final BaseActivity baseActivity;
    final BaseResponseHandler callback;

    ForwardingResponseHandler(BaseActivity baseActivity, BaseResponseHandler callback) {
        this.baseActivity = baseActivity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String url, Object response, RequestCallback callback) {
        forwardResponse(url, (JSONObject) response, callback);
    }

    public void forwardResponse(String url, JSONObject json, RequestCallback callback) {
        // this.callback is the wrapped handler. The parameter named callback is the request's own
        // RequestCallback.
        baseActivity.handleResponse(url, json, callback, this.callback);
    }
}
