package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes the delivery response, possibly null, to handleSubmitResponse.
 */
class ExpressConformCallback extends BaseResponseHandler<JSONObject> {

    final ExpressConformActivity activity;

    ExpressConformCallback(ExpressConformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String data0, JSONObject data1, RequestCallback requestCallback) {
        this.activity.handleSubmitResponse(data1);
    }

}
