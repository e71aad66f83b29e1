// Stand-in for the AMap location SDK 1.x (com.amap.api.location), which no registry serves:
// the provider name the app passes to LocationManagerProxy.requestLocationData.
package com.amap.api.location;

public class LocationProviderProxy {

    public static final String AMapNetwork = "lbs";
}
