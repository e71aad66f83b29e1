// Stand-in for the Baidu Mobile Statistics SDK (mtj-sdk), which no registry serves:
// only the page-tracking calls the app makes, and it sends nothing (statistics are off).
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {

    /**
     * Records nothing, unlike the Baidu SDK, which starts timing the page here.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }
}
