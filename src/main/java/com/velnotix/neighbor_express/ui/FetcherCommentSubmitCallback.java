/*
 * Turns the add-comment reply into an outcome on FetcherCommentAddActivity: success sets RESULT_OK
 * and closes the screen, and anything else leaves it open with a snackbar.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the add-comment reply; a status of "200" in any letter case counts as success.
 */
class FetcherCommentSubmitCallback extends AjaxCallback<JSONObject> {

    final FetcherCommentAddActivity activity;

    FetcherCommentSubmitCallback(FetcherCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus ajaxStatus) {
        try {
            // getString throws JSONException if status is missing, so such a reply skips both
            // branches.
            String status = response.getString("status");
            if (status.equalsIgnoreCase("200")) {
                // RESULT_OK makes the list screen reload its comments under request code 10002.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showSnackbar(activity.commentEdit, "添加失败");
            }
        } catch (JSONException e) {
            // The exception is reported through ACRA, and the screen stays open with no message
            // shown.
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
