package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Forwards the list response, including a null one, to showDeliveryList, which reports network
 * failure for null.
 */
class DeliveryRequestCallback extends BaseResponseHandler {
    final DeliveryRequestListActivity activity;

    DeliveryRequestCallback(DeliveryRequestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String url, Object response, RequestCallback callback) {
        onListLoaded(url, (JSONObject) response, callback);
    }

    public void onListLoaded(String url, JSONObject response, RequestCallback callback) {
        activity.showDeliveryList(response);
    }
}
