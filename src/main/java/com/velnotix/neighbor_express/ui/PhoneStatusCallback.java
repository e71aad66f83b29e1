package com.velnotix.neighbor_express.ui;

import android.graphics.Color;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Handles the phone status reply. The number turns red only when "data" is exactly 1.
 */
class PhoneStatusCallback extends BaseResponseHandler {
    final CollectionListActivity activity;

    PhoneStatusCallback(CollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String requestUrl, Object response, RequestCallback callback) {
        // The cast assumes the response body is a JSON object.
        this.onPhoneStatus(requestUrl, (JSONObject) response, callback);
    }

    public void onPhoneStatus(String requestUrl, JSONObject phoneStatus, RequestCallback callback) {
        try {
            // A missing or non-integer "data" throws and is reported to ACRA.
            if (1 == phoneStatus.getInt("data")) {
                activity.phoneView.setTextColor(Color.RED);
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
