// Stand-in for the AMap location SDK 1.x (com.amap.api.location), which no registry serves. It takes positions from
// Android's LocationManager: AMapNetwork listens to the network provider and, while gps is enabled here, to gps; a
// last known position answers at once. Each fix goes through f (f.java) and d to the listener. With neither provider
// switched on and no last known position, or no fix within d.TIMEOUT, the listener gets an AMapLocation whose
// getAMapException().getErrorCode() is d.NO_FIX.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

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
        request.f = provider;
        // In this stub AMapNetwork has no Wi-Fi or cell-tower lookup of its own, unlike the AMap
        // SDK, whose network positioning is built on one.
        List<String> providers = !LocationProviderProxy.AMapNetwork.equals(provider) ? Arrays.asList(provider)
                : gpsEnable ? Arrays.asList(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
                : Arrays.asList(LocationManager.NETWORK_PROVIDER);
        boolean enabled = false;
        Location last = null;
        for (String name : providers) {
            if (manager.getAllProviders().contains(name)) {
                manager.requestLocationUpdates(name, Math.max(minTime, 0), minDistance, request.g, Looper.getMainLooper());
                enabled |= manager.isProviderEnabled(name);
                if (last == null) {
                    last = manager.getLastKnownLocation(name);
                }
            }
        }
        if (last != null) {
            request.g.onLocationChanged(last);
        } else if (!enabled) {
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

    /** Whether AMapNetwork also listens to gps; applies to the requests made after it. */
    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }
}
