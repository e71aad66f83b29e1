package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes every reply unchanged to showFetcher, which reads "data" straight away.
 */
class FetcherCommentListCallback extends BaseResponseHandler<JSONObject> {

    final FetcherCommentListActivity activity;

    FetcherCommentListCallback(FetcherCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String url, JSONObject response, RequestCallback handler) {
        activity.showFetcher(response);
    }
}
