// Stand-in for the AMap location SDK 1.x (an internal class that f.java names), which no registry serves:
// one request of LocationManagerProxy. Its f listener (the app's f.java) gets the fixes of Android's
// LocationManager, converts them and sends them to handler d (what=100, obj=AMapLocation); d hands each one to the
// app's AMapLocationListener on the main thread.
package com.amap.api.location;

import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.core.AMapLocException;

class d {

    static final int NO_FIX = 1;         // error code of the result sent when there is no fix (0 is success)
    static final long TIMEOUT = 30000;   // ms to wait for the first fix

    final e e = new e();
    final Handler d;
    String f;                            // the provider the app asked for
    final f g = new f(this);

    d(final LocationManager manager, final AMapLocationListener listener, final long minTime) {
        d = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (minTime == -1) {
                    // -1 asks for a single result: stop listening and drop what is still queued
                    manager.removeUpdates(g);
                    removeCallbacksAndMessages(null);
                }
                listener.onLocationChanged((AMapLocation) message.obj);
            }
        };
    }

    void fail() {
        d.sendMessage(d.obtainMessage(100, new AMapLocation(LocationProviderProxy.AMapNetwork, new AMapLocException(NO_FIX))));
        e.d_2 = true;
    }
}
