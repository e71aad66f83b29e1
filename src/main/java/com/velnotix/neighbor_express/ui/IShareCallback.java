package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes the reply, null included, to showShareList, which hides the progress indicator first.
 */
class IShareCallback extends BaseResponseHandler<JSONObject> {

    final IShareActivity activity;

    IShareCallback(IShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String url, JSONObject response, RequestCallback handler) {
        activity.showShareList(response);
    }

}
