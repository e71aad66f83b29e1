/*
 * Keeps one socket.io connection for the signed-in user, authenticated by the stored token sent as
 * a query parameter, and turns system_receive events into notifications through
 * SystemMessageListener. Start intents choose between disconnect and connect, and the receiver
 * registered in onCreate calls connect(false) whenever it fires. The socket field is the only
 * connection state; null means none has been built.
 */
package com.velnotix.neighbor_express.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.net.URISyntaxException;

import com.velnotix.neighbor_express.common.ApiEndpoints;

import io.socket.client.IO;
import io.socket.client.Socket;
import unnamed.ConnectivityReceiver;
import unnamed.UserPrefs;

public class SocketService extends Service {
    private UserPrefs tokenHolder;

    private Socket socket;

    private ConnectivityReceiver connectivityReceiver = new SocketConnectReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();
        tokenHolder = new UserPrefs(this);
        connectivityReceiver.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        connectivityReceiver.unregister(this);
        disconnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean disconnect = intent.getBooleanExtra("disconnect", false);
        if (disconnect) {
            disconnect();
        } else {
            boolean forceReconnect = intent.getBooleanExtra("new", false);
            connect(forceReconnect);
        }

        // If the process is killed, the system restarts the service with the last intent
        // redelivered, so its disconnect and new extras apply again.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        onRebind(intent);
        return null;
    }

    final void connect(boolean forceReconnect) {
        if (socket != null && forceReconnect) {
            socket.disconnect();
            socket = null;
        }

        String token = tokenHolder.token().get();
        // No socket is built without a token, so before login connect does nothing. With
        // forceReconnect the old socket was already dropped above, so a new one is built with the
        // current token.
        if (socket == null && !token.isEmpty()) {
            try {
                IO.Options opts = new IO.Options();

                opts.forceNew = forceReconnect;
                opts.query = "token=" + token;
                opts.path = "/long/socket.io";
                opts.reconnection = true;

                socket = IO.socket(ApiEndpoints.SOCKET_URL, opts);
                // Set system listener
                socket.on("system_receive", new SystemMessageListener(this));
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return;
            }
        }
        if (socket != null) {
            socket.connect();
        }
    }

    private void disconnect() {
        if (socket != null) {
            socket.disconnect();
            // The next connect builds a socket with the token stored then (another courier's after a new login).
            socket = null;
        }
    }
}
