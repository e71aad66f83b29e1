/*
 * Hands the fetcher profile reply to bindFetcher as received. Only the response is passed on; the
 * url and status are not.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class FetcherCommentAddCallback extends AjaxCallback<JSONObject> {

    final FetcherCommentAddActivity activity;

    FetcherCommentAddCallback(FetcherCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus status) {
        this.activity.bindFetcher(response);
    }

}
