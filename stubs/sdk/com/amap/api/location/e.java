// Stand-in for the AMap location SDK 1.x (an internal class, the type of d.e that f.java uses), which no registry
// serves: the state of one location request as f.java reads and writes it.
package com.amap.api.location;

class e {

    boolean located; // whether the provider has a fix (set through b)
    long e;          // elapsedRealtime of the last fix
    boolean d_2;     // a result has been sent to the request's handler
    Receivers c;     // further receivers of each result: the stand-in has none, so it stays null

    void b(boolean located) {
        this.located = located;
    }

    static class Receivers {
        Receiver a_2;
    }

    interface Receiver {
        void a(String provider, AMapLocation location);
    }
}
