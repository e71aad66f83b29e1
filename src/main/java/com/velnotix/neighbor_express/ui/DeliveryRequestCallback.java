/*
 * Casts the delivery-request list response to a JSONObject and passes it to
 * DeliveryRequestListActivity.showDeliveryList. There, a null response is reported as a network
 * error.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class DeliveryRequestCallback extends AjaxCallback {
    final DeliveryRequestListActivity activity;

    DeliveryRequestCallback(DeliveryRequestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        onListLoaded(url, (JSONObject) response, status);
    }

    public void onListLoaded(String url, JSONObject response, AjaxStatus status) {
        activity.showDeliveryList(response);
    }
}
