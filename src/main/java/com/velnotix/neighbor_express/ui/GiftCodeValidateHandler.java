/*
 * Receives the reply to a gift-code validation request and passes its JSON body, possibly null, to
 * ValidateGiftCodeActivity.handleValidateResponse, which shows either the success popup or a
 * message.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class GiftCodeValidateHandler extends AjaxCallback {
    final ValidateGiftCodeActivity validateActivity;

    GiftCodeValidateHandler(ValidateGiftCodeActivity validateActivity) {
        this.validateActivity = validateActivity;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        handleResponse(url, (JSONObject) response, status);
    }

    public void handleResponse(String url, JSONObject json, AjaxStatus status) {
        // Only the body reaches the activity; url and status stop here.
        validateActivity.handleValidateResponse(json);
    }
}
