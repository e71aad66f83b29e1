/*
 * Forwards platform location fixes to the owner d. Each fix, or null, becomes an AMapLocation that
 * is sent as a what-100 Message to handler d and passed to e.c.a_2.a along with the owner's f.
 * When core.c.a accepts the raw position, its coordinates are replaced by the pair that w.a
 * returns. A fix calls e.b(true), and loss of service or of the gps provider calls e.b(false).
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import com.aps.w;

class f implements LocationListener {

    final d a;

    f(d amapLocationClient) {
        this.a = amapLocationClient;
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // This runs even when the fix is null. The timestamp comes from the monotonic clock,
            // so wall-clock changes do not affect it.
            this.a.e.b(true);
            this.a.e.e = SystemClock.elapsedRealtime();
            AMapLocation onlineLocation = null;
            if (location != null) {
                try {
                    if (com.amap.api.location.core.c.a(location.getLatitude(), location.getLongitude())) {
                        // core.c.a takes latitude first, but w.a takes longitude first and returns
                        // longitude at index 0 and latitude at index 1. Keep the argument and
                        // index order as written.
                        double[] coords = w.a(location.getLongitude(), location.getLatitude());
                        onlineLocation = new AMapLocation(location);
                        onlineLocation.setLatitude(coords[1]);
                        onlineLocation.setLongitude(coords[0]);
                    } else {
                        onlineLocation = new AMapLocation(location);
                    }
                } catch (Exception e) {
                    // A failure leaves onlineLocation null, so both receivers then get null, the
                    // same as in the null-input branch below.
                    e.printStackTrace();
                } finally {
                    // The result is always delivered, even when the conversion failed
                    Message message = new Message();
                    message.obj = onlineLocation;
                    message.what = 100;
                    if (this.a.d != null) {
                        this.a.d.sendMessage(message);
                    }
                    this.a.e.d_2 = true;
                    if (!(this.a.e.c == null || this.a.e.c.a_2 == null)) {
                        this.a.e.c.a_2.a(this.a.f, onlineLocation);
                    }
                }
                return;
            }
            // A null fix still sends a what-100 message, with obj set to null.
            Message message2 = new Message();
            message2.obj = null;
            message2.what = 100;
            if (this.a.d != null) {
                this.a.d.sendMessage(message2);
            }
            this.a.e.d_2 = true;
            if (!(this.a.e.c == null || this.a.e.c.a_2 == null)) {
                this.a.e.c.a_2.a(this.a.f, null);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            // Either loss state calls e.b(false). AVAILABLE changes nothing and leaves e.b(true)
            // to the next fix.
            case LocationProvider.OUT_OF_SERVICE:
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                this.a.e.b(false);
                return;
            case LocationProvider.AVAILABLE:
                return;
            default:
                return;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        if ("gps".equals(provider)) {
            this.a.e.b(false);
        }
    }
}
