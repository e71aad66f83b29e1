/*
 * Casts the registration response to a JSONObject and passes it to
 * RegisterActivity.onRegisterResult, which treats null as a network error and restores the submit
 * button.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class RegisterCallback extends AjaxCallback {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        onRegisterResponse(url, (JSONObject) response, status);
    }

    public void onRegisterResponse(String url, JSONObject response, AjaxStatus status) {
        activity.onRegisterResult(response);
    }
}
