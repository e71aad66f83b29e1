package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes the positions response to owner.showSubAreas. A null response goes through unchanged;
 * a non-JSONObject response fails the cast.
 */
class PositionCallback extends BaseResponseHandler {
    final BuildingSelectActivity owner;

    PositionCallback(BuildingSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String url, Object response, RequestCallback callback) {
        onPositionsLoaded(url, (JSONObject) response, callback);
    }

    public void onPositionsLoaded(String url, JSONObject response, RequestCallback callback) {
        owner.showSubAreas(response);
    }
}
