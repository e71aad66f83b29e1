/*
 * Receives the update-check response and hands it to UpdateCheckTask on the service's executor. It
 * carries the silent flag, which decides whether a no-update result is broadcast.
 */
package com.velnotix.neighbor_express.service;

import android.content.Context;

import com.google.gson.JsonObject;

import unnamed.ApiResponseListener;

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
        return isValidResponse((JsonObject) o);
    }

    @Override
    protected void onSuccess(Object o) {
        handleResponse((JsonObject) o);
    }

    /**
     * Returns false for every response, so interceptResponse reports false whatever the body is.
     */
    protected boolean isValidResponse(JsonObject output) {
        return false;
    }

    protected void handleResponse(JsonObject output) {
        this.service.executor.execute(new UpdateCheckTask(this, output));
    }

    @Override
    protected boolean isContextAlive() {
        return false;
    }
}
