// Stand-in for the AMap location SDK 1.x (com.amap.api.location), which no registry serves. It takes positions from
// Android's LocationManager: AMapNetwork listens to the network provider, or to gps when network is off (and gps is
// enabled); a last known position answers at once. Each fix goes through f (f.java) and d to the listener. With no
// provider and no last known position, or no fix within d.TIMEOUT, the listener gets an AMapLocation whose
// getAMapException().getErrorCode() is d.NO_FIX.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

public class LocationManagerProxy {

    private final LocationManager manager;
    private boolean gpsEnable = true;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** minTime -1 asks for a single result. */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        final d request = new d(manager, listener, minTime);
        if (!LocationProviderProxy.AMapNetwork.equals(provider)) {
            request.f = provider;
        } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            request.f = LocationManager.NETWORK_PROVIDER;
        } else if (gpsEnable && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            request.f = LocationManager.GPS_PROVIDER;
        }
        if (request.f != null && manager.isProviderEnabled(request.f)) {
            manager.requestLocationUpdates(request.f, Math.max(minTime, 0), minDistance, request.g, Looper.getMainLooper());
        } else {
            request.f = null;
        }
        Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (last == null) {
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (last != null) {
            request.g.onLocationChanged(last);
        } else if (request.f == null) {
            request.fail();
        } else {
            request.d.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!request.e.d_2) {
                        request.fail();
                    }
                }
            }, d.TIMEOUT);
        }
    }

    /** Whether AMapNetwork may fall back to gps; applies to the requests made after it. */
    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }
}
