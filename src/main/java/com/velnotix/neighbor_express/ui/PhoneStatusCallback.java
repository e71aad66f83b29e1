/*
 * Handles the reply to the phone-status request made by CollectionListActivity. When the JSON
 * object's "data" field is 1, the activity's phone number turns red; any other value leaves the
 * color as it is. A missing or non-numeric "data" field raises JSONException, which is reported to
 * ACRA.
 */
package com.velnotix.neighbor_express.ui;

import android.graphics.Color;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

class PhoneStatusCallback extends AjaxCallback {
    final CollectionListActivity activity;

    PhoneStatusCallback(CollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String requestUrl, Object response, AjaxStatus status) {
        this.onPhoneStatus(requestUrl, (JSONObject) response, status);
    }

    public void onPhoneStatus(String requestUrl, JSONObject phoneStatus, AjaxStatus status) {
        try {
            if (1 == phoneStatus.getInt("data")) {
                activity.phoneView.setTextColor(Color.RED);
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
