// Stand-in for the AMap location SDK 1.x (com.amap.api.location), which no registry serves:
// a position handed to the app, with the error of the request (code 0 when it is a fix).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

/**
 * Carries no address, city or province, unlike the AMap SDK's AMapLocation, which does.
 */
public class AMapLocation extends Location {

    private AMapLocException exception = new AMapLocException(0);

    public AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(String provider, AMapLocException exception) {
        super(provider);
        this.exception = exception;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
