package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Forwards the comments response to showComments; a non-JSONObject response fails the cast.
 */
class CommentListCallback extends BaseResponseHandler {
    final ReceiverCommentListActivity activity;

    CommentListCallback(ReceiverCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String url, Object response, RequestCallback callback) {
        onCommentsLoaded(url, (JSONObject) response, callback);
    }

    public void onCommentsLoaded(String url, JSONObject comments, RequestCallback callback) {
        activity.showComments(comments);
    }
}
