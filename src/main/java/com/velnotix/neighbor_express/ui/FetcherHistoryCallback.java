package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Forwards the reply, possibly null, to showHistory, which also hides the progress indicator.
 */
class FetcherHistoryCallback extends BaseResponseHandler<JSONObject> {

    final FetcherHistoryActivity activity;

    FetcherHistoryCallback(FetcherHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String url, JSONObject response, RequestCallback handler) {
        activity.showHistory(response);
    }

}
