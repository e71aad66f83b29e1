package com.velnotix.neighbor_express.ui;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Handles the add-fetcher response.
 */
class AddFetcherSubmitCallback extends BaseResponseHandler<JSONObject> {

    final FetcherAddActivity activity;

    AddFetcherSubmitCallback(FetcherAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String data0, JSONObject data1, RequestCallback requestCallback) {
        try {
            if ("200".equalsIgnoreCase(data1.getString("status"))) {
                // On "200", the activity finishes and starts the conform screen with the returned
                // fetcher_id and nickname.
                this.activity.returnToConform(data1.getJSONObject("data").getString("fetcher_id"), data1.getJSONObject("data").getString("nickname"));
            } else {
                this.activity.showSnackbar(this.activity.roomEdit, data1.getString("msg"));
            }
        } catch (JSONException e) {
            this.activity.showSnackbar(this.activity.roomEdit, "系统错误");
            ACRA.getErrorReporter().handleException(e);
        } finally {
            // This runs on every outcome, including success after the activity has finished.
            this.activity.submitButton.setEnabled(true);
            this.activity.hideProgress();
        }
    }

}
