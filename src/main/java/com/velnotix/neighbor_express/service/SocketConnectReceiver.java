/*
 * Calls connect(false) on the socket service for every broadcast it receives, so an existing
 * socket is reused rather than rebuilt.
 */
package com.velnotix.neighbor_express.service;

import android.content.Context;
import android.content.Intent;

import unnamed.ConnectivityReceiver;

class SocketConnectReceiver extends ConnectivityReceiver {
    final SocketService service;

    SocketConnectReceiver(SocketService socketService) {
        this.service = socketService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.service.connect(false);
    }
}
