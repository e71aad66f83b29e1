/*
 * Handles the reply to FetcherAddActivity.submitFetcher. On status 200, data's fetcher_id and
 * nickname go to returnToConform. Otherwise the server msg is shown, or a generic message on
 * malformed JSON.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

class AddFetcherSubmitCallback extends AjaxCallback<JSONObject> {

    final FetcherAddActivity activity;

    AddFetcherSubmitCallback(FetcherAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus status) {
        try {
            if ("200".equalsIgnoreCase(response.getString("status"))) {
                this.activity.returnToConform(response.getJSONObject("data").getString("fetcher_id"), response.getJSONObject("data").getString("nickname"));
            } else {
                this.activity.showSnackbar(this.activity.roomEdit, response.getString("msg"));
            }
        } catch (JSONException e) {
            this.activity.showSnackbar(this.activity.roomEdit, "系统错误");
            ACRA.getErrorReporter().handleException(e);
        } finally {
            // submitFetcher disabled the button before posting, so re-enabling it in finally lets
            // the user retry after any outcome.
            this.activity.submitButton.setEnabled(true);
            this.activity.hideProgress();
        }
    }

}
