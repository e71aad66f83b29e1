/*
 * A single-method callback that hands an untyped result back to its caller.
 */
package com.velnotix.neighbor_express.common;

public interface ResultCallback {
    void onResult(Object o);
}
