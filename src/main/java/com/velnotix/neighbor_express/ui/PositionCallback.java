package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

/**
 * Passes the positions response to owner.showSubAreas. A null response goes through unchanged;
 * a non-JSONObject response fails the cast.
 */
class PositionCallback extends AjaxCallback {
    final BuildingSelectActivity owner;

    PositionCallback(BuildingSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        onPositionsLoaded(url, (JSONObject) response, status);
    }

    public void onPositionsLoaded(String url, JSONObject response, AjaxStatus status) {
        owner.showSubAreas(response);
    }
}
