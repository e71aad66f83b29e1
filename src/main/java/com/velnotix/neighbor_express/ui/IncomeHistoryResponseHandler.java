/*
 * Casts the INCOME_LIST reply to JSONObject and passes it unchanged to
 * IncomeHistoryBaseActivity.onDataLoaded, which handles a null reply by stopping the spinner and
 * showing a network error.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class IncomeHistoryResponseHandler extends AjaxCallback {

    final IncomeHistoryBaseActivity activity;

    IncomeHistoryResponseHandler(IncomeHistoryBaseActivity a) {
        activity = a;
    }

    @Override
    public void callback(String url, Object obj, AjaxStatus status) {
        handleResponse(url, (JSONObject) obj, status);
    }

    public void handleResponse(String url, JSONObject obj, AjaxStatus status) {
        activity.onDataLoaded(obj);
    }
}
