/*
 * Passes the delivery reply straight to handleSubmitResponse, including a null response, which
 * that method reports as a network failure.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class ExpressConformCallback extends AjaxCallback<JSONObject> {

    final ExpressConformActivity activity;

    ExpressConformCallback(ExpressConformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus status) {
        this.activity.handleSubmitResponse(response);
    }

}
