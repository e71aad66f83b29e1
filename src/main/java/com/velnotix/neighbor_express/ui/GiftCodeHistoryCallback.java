package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Forwards the reply, null included, to onPageLoaded, which treats null as a network failure.
 */
class GiftCodeHistoryCallback extends BaseResponseHandler<JSONObject> {

    final GiftCodeHistoryActivity activity;

    GiftCodeHistoryCallback(GiftCodeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String url, JSONObject response, RequestCallback handler) {
        activity.onPageLoaded(response);
    }
}
