/*
 * Casts the SUBMIT_ROOM reply to JSONObject and passes it to
 * BuildingSelectActivity.onCollectionLoaded, which opens the collection list.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class PositionRoomResponseHandler extends AjaxCallback {

    final BuildingSelectActivity activity;

    PositionRoomResponseHandler(BuildingSelectActivity a) {
        activity = a;
    }

    @Override
    public void callback(String url, Object obj, AjaxStatus status) {
        handleResponse(url, (JSONObject)obj, status);
    }

    public void handleResponse(String url, JSONObject obj, AjaxStatus status) {
        activity.onCollectionLoaded(obj);
    }
}
