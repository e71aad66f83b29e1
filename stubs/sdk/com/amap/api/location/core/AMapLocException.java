// Stand-in for the AMap location SDK 1.x (com.amap.api.location.core), which no registry serves:
// the error of a location request; getErrorCode() is 0 on success.
package com.amap.api.location.core;

public class AMapLocException extends Exception {

    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
