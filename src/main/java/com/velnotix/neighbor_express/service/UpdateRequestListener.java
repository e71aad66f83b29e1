package com.velnotix.neighbor_express.service;

import android.view.View;

import unnamed.NetworkError;
import unnamed.NetworkErrorListener;

class UpdateRequestListener extends NetworkErrorListener {
    final UpdateService service;

    UpdateRequestListener(UpdateService service, View container) {
        super(container);
        this.service = service;
    }

    @Override
    protected void onError(NetworkError reason) {
    }

    @Override
    protected void onRetry() {
    }
}
