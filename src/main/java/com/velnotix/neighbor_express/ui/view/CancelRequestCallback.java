/*
 * Turns the server reply to a cancel request into a result for the delivery list screen. callback
 * casts the raw result to a JSONObject and hands it to handleResponse. handleResponse passes true
 * to onCancelResult only when the "status" string equals "200", and then closes the confirm
 * dialog.
 */
package com.velnotix.neighbor_express.ui.view;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

class CancelRequestCallback extends AjaxCallback {
        final CancelRequestClickListener cancelListener;

    CancelRequestCallback(CancelRequestClickListener cancelRequestClickListener) {
        this.cancelListener = cancelRequestClickListener;
    }

    @Override
    public void callback(String url, Object result, AjaxStatus status) {
        handleResponse(url, (JSONObject) result, status);
    }

    public void handleResponse(String url, JSONObject json, AjaxStatus status) {
            try {
                if ("200".equalsIgnoreCase(json.getString("status")))
                    this.cancelListener.activity.onCancelResult(true);
                else {
                    this.cancelListener.activity.onCancelResult(false);
                }
                this.cancelListener.confirmDialog.dismiss();
            } catch (JSONException e) {
                // This is reached when "status" is absent. Both onCancelResult and dismiss are
                // then skipped, so the dialog stays open.
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }
