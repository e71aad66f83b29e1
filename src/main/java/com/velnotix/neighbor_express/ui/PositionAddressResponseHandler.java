/*
 * Casts the NEARBY_ADDRESSES reply to JSONObject and passes it to
 * BuildingSelectActivity.onAddressesLoaded, which treats null as a network error.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class PositionAddressResponseHandler extends AjaxCallback {

    final BuildingSelectActivity activity;

    PositionAddressResponseHandler(BuildingSelectActivity a) {
        activity = a;
    }

    @Override
    public void callback(String url, Object obj, AjaxStatus status) {
        handleResponse(url, (JSONObject)obj, status);
    }

    public void handleResponse(String url, JSONObject obj, AjaxStatus status) {
        activity.onAddressesLoaded(obj);
    }
}
