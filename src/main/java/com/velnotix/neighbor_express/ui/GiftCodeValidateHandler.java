package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes the validation response to handleValidateResponse. A null response shows the network
 * error.
 */
class GiftCodeValidateHandler extends BaseResponseHandler {
    final ValidateGiftCodeActivity validateActivity;

    GiftCodeValidateHandler(ValidateGiftCodeActivity validateActivity) {
        this.validateActivity = validateActivity;
    }

    @Override
    public void onResponse(String url, Object response, RequestCallback callback) {
        handleResponse(url, (JSONObject) response, callback);
    }

    public void handleResponse(String url, JSONObject json, RequestCallback callback) {
        validateActivity.handleValidateResponse(json);
    }
}
