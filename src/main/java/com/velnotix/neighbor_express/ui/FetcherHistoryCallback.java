/*
 * Hands the history reply body to FetcherHistoryActivity.showHistory, which also hides the
 * progress indicator; the URL and status are dropped.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class FetcherHistoryCallback extends AjaxCallback<JSONObject> {

    final FetcherHistoryActivity activity;

    FetcherHistoryCallback(FetcherHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus status) {
        activity.showHistory(response);
    }

}
