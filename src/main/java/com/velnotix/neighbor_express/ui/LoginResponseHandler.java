/*
 * Casts the LOGIN reply to JSONObject and passes it to LoginBaseActivity.handleLoginResponse,
 * which treats null as a network error.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class LoginResponseHandler extends AjaxCallback {

    final LoginBaseActivity activity;
    
    LoginResponseHandler(LoginBaseActivity a) {
        activity = a;
    }

    @Override
    public void callback(String url, Object obj, AjaxStatus status) {
        handleResponse(url, (JSONObject)obj, status);
    }

    public void handleResponse(String url, JSONObject obj, AjaxStatus status) {
        activity.handleLoginResponse(obj);
    }
}
