package com.velnotix.neighbor_express.service;

import android.content.Context;

import unnamed.ApiResponseListener;
import unnamed.JsonResult;

class UpdateCheckCallback extends ApiResponseListener {

    final boolean silent;

    final UpdateService service;

    UpdateCheckCallback(UpdateService service, Context context, boolean isSilent) {
        super(context);
        this.service = service;
        silent = isSilent;
    }

    @Override
    protected boolean interceptResponse(Object o) {
        return isValidResponse((JsonResult) o);
    }

    @Override
    protected void onSuccess(Object o) {
        handleResponse((JsonResult) o);
    }

    protected boolean isValidResponse(JsonResult output) {
        return false;
    }

    protected void handleResponse(JsonResult output) {
        this.service.executor.execute(new UpdateCheckTask(this, output));
    }

    @Override
    protected boolean isContextAlive() {
        return false;
    }
}
