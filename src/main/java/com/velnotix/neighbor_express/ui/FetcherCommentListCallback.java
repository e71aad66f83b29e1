/*
 * Relays the comment-list reply body to FetcherCommentListActivity.showFetcher; the URL and
 * AjaxStatus are ignored, so a failed request takes the same path.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class FetcherCommentListCallback extends AjaxCallback<JSONObject> {

    final FetcherCommentListActivity activity;

    FetcherCommentListCallback(FetcherCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus status) {
        activity.showFetcher(response);
    }
}
