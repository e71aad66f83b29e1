package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes the whole response to bindFetcher, which reads its "data" object.
 */
class FetcherCommentAddCallback extends BaseResponseHandler<JSONObject> {

    final FetcherCommentAddActivity activity;

    FetcherCommentAddCallback(FetcherCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String data0, JSONObject data1, RequestCallback requestCallback) {
        this.activity.bindFetcher(data1);
    }

}
