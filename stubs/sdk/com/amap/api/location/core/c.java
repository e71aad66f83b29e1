// Stand-in for the AMap location SDK 1.x (its internal class core.c, which f.java calls), which no registry serves:
// whether a point lies in China, where positions are shown offset (GCJ-02). The bounding box of the public
// WGS-84 -> GCJ-02 conversion formula.
package com.amap.api.location.core;

public class c {

    public static boolean a(double lat, double lng) {
        return lng >= 72.004 && lng <= 137.8347 && lat >= 0.8293 && lat <= 55.8271;
    }
}
