package com.velnotix.neighbor_express.ui.view;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Reports the result of the cancel request to the activity and closes the confirm dialog.
 */
class CancelRequestCallback extends BaseResponseHandler {
        final CancelRequestClickListener cancelListener;

    CancelRequestCallback(CancelRequestClickListener cancelRequestClickListener) {
        this.cancelListener = cancelRequestClickListener;
    }

    @Override
    public void onResponse(String str, Object result, RequestCallback requestCallback) {
        // The result must be a JSONObject, or the cast throws ClassCastException.
        handleResponse(str, (JSONObject) result, requestCallback);
    }

    public void handleResponse(String str, JSONObject json, RequestCallback requestCallback) {
            try {
                // Succeeds only when status is "200". A numeric 200 also matches, since getString
                // converts it.
                if ("200".equalsIgnoreCase(json.getString("status")))
                    this.cancelListener.activity.onCancelResult(true);
                else {
                    this.cancelListener.activity.onCancelResult(false);
                }
                // The dialog closes on both success and failure, but not when "status" is missing.
                this.cancelListener.confirmDialog.dismiss();
            } catch (JSONException e) {
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }
