package com.velnotix.neighbor_express.ui;

import android.app.Activity;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Handles the add-comment reply. On success it returns RESULT_OK, which the list activity uses to
 * reload.
 */
class CommentAddCallback extends BaseResponseHandler {
    final ReceiverCommentAddActivity activity;

    CommentAddCallback(ReceiverCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String url, Object response, RequestCallback callback) {
        onCommentSubmitted(url, (JSONObject) response, callback);
    }

    public void onCommentSubmitted(String url, JSONObject response, RequestCallback callback) {
        try {
            String status = response.getString("status");

            // The status is compared to "200" as a string, ignoring case.
            if ("200".equalsIgnoreCase(status)) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // Any other status shows a generic failure and keeps the screen open for another
                // try.
                activity.showSnackbar(activity.commentInput, "添加失败");
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
