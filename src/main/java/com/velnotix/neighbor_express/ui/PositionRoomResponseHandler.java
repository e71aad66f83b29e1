package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes the room submission reply to onCollectionLoaded. A null body shows the network message
 * there.
 */
class PositionRoomResponseHandler extends BaseResponseHandler {

    final BuildingSelectActivity activity;

    PositionRoomResponseHandler(BuildingSelectActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(String url, Object obj, RequestCallback callback) {
        // The cast lets null through. Any other non-JSONObject body throws ClassCastException.
        handleResponse(url, (JSONObject)obj, callback);
    }

    public void handleResponse(String url, JSONObject obj, RequestCallback callback) {
        activity.onCollectionLoaded(obj);
    }
}
