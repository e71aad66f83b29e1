/*
 * Handles the reply to a new comment. A status of "200" finishes the form with RESULT_OK so that
 * the opening screen can reload. Any other status shows a failure snackbar anchored on the comment
 * input.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

class CommentAddCallback extends AjaxCallback {
    final ReceiverCommentAddActivity activity;

    CommentAddCallback(ReceiverCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        onCommentSubmitted(url, (JSONObject) response, status);
    }

    public void onCommentSubmitted(String url, JSONObject response, AjaxStatus ajaxStatus) {
        try {
            // If the status field is missing, getString throws a JSONException. That exception
            // goes to ACRA, and the user sees no message.
            String status = response.getString("status");

            // The compare is case-insensitive on the string form, so only the exact text 200
            // counts as success.
            if ("200".equalsIgnoreCase(status)) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showSnackbar(activity.commentInput, "添加失败");
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
