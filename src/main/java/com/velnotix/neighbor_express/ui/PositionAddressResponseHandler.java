package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes the nearby address reply to onAddressesLoaded. A null body shows the network prompt
 * there.
 */
class PositionAddressResponseHandler extends BaseResponseHandler {

    final BuildingSelectActivity activity;

    PositionAddressResponseHandler(BuildingSelectActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(String url, Object obj, RequestCallback callback) {
        // The cast lets null through. Any other non-JSONObject body throws ClassCastException.
        handleResponse(url, (JSONObject)obj, callback);
    }

    public void handleResponse(String url, JSONObject obj, RequestCallback callback) {
        activity.onAddressesLoaded(obj);
    }
}
