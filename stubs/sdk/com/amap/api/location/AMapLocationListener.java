// Stand-in for the AMap location SDK 1.x (com.amap.api.location), which no registry serves:
// the listener the app implements; each result of a request arrives in onLocationChanged(AMapLocation).
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
