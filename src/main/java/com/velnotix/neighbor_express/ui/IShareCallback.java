/*
 * Passes the share-list reply body to IShareActivity.showShareList, which also hides the progress
 * indicator; the URL and status are unused.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class IShareCallback extends AjaxCallback<JSONObject> {

    final IShareActivity activity;

    IShareCallback(IShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus status) {
        activity.showShareList(response);
    }

}
