/*
 * Passes each page reply body to GiftCodeHistoryActivity.onPageLoaded, which also stops the
 * refresh spinner; the URL and AjaxStatus are ignored.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class GiftCodeHistoryCallback extends AjaxCallback<JSONObject> {

    final GiftCodeHistoryActivity activity;

    GiftCodeHistoryCallback(GiftCodeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus status) {
        activity.onPageLoaded(response);
    }
}
