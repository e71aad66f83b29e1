/*
 * Casts the comment-list response to a JSONObject and passes it to
 * ReceiverCommentListActivity.showComments. A null response goes through unchanged, and a response
 * of any other type fails the cast.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class CommentListCallback extends AjaxCallback {
    final ReceiverCommentListActivity activity;

    CommentListCallback(ReceiverCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        onCommentsLoaded(url, (JSONObject) response, status);
    }

    public void onCommentsLoaded(String url, JSONObject comments, AjaxStatus status) {
        activity.showComments(comments);
    }
}
