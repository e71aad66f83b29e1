package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes each income list response to the activity. A null body reaches onDataLoaded, which shows
 * the network message.
 */
class IncomeHistoryResponseHandler extends BaseResponseHandler {

    final IncomeHistoryBaseActivity activity;

    IncomeHistoryResponseHandler(IncomeHistoryBaseActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(String url, Object obj, RequestCallback callback) {
        // The cast lets null through. Any other non-JSONObject body throws ClassCastException.
        handleResponse(url, (JSONObject) obj, callback);
    }

    public void handleResponse(String url, JSONObject obj, RequestCallback callback) {
        activity.onDataLoaded(obj);
    }
}
