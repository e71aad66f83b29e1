/*
 * Error listener for the update-check request. Both overrides have empty bodies, so this class
 * sends no broadcast and makes no retry when the request fails.
 */
package com.velnotix.neighbor_express.service;

import android.view.View;

import com.android.volley.VolleyError;

import unnamed.NetworkErrorListener;

class UpdateRequestListener extends NetworkErrorListener {
    final UpdateService service;

    UpdateRequestListener(UpdateService service, View container) {
        super(container);
        this.service = service;
    }

    @Override
    protected void onError(VolleyError reason) {
    }

    @Override
    protected void onRetry() {
    }
}
