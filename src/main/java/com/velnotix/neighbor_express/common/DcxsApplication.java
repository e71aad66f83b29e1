/*
 * Starts crash reporting first, then caches three app-wide strings in static fields for the static
 * getters: the package version name, a channel, and the first comma-separated token of the raw
 * appconfig resource. Static fields default to null, so the getters return null until onCreate has
 * run.
 */
package com.velnotix.neighbor_express.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.velnotix.neighbor_express.R;

import java.util.Scanner;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

/**
 * Crash reports are limited to the listed fields and sent to the form endpoint. ACRA.init in
 * onCreate reads this annotation.
 */
@ReportsCrashes(
        formUri = "https://acra.example/logs/neighbor_express",
        customReportContent = {
                ReportField.APP_VERSION_CODE,
                ReportField.APP_VERSION_NAME,
                ReportField.FILE_PATH,
                ReportField.PHONE_MODEL,
                ReportField.BRAND,
                ReportField.PRODUCT,
                ReportField.ANDROID_VERSION,
                ReportField.TOTAL_MEM_SIZE,
                ReportField.AVAILABLE_MEM_SIZE,
                ReportField.STACK_TRACE,
                ReportField.DISPLAY,
                ReportField.USER_APP_START_DATE,
                ReportField.USER_CRASH_DATE,
                ReportField.LOGCAT,
                ReportField.INSTALLATION_ID,
                ReportField.ENVIRONMENT,
                ReportField.CUSTOM_DATA
        }
)
public class DcxsApplication extends Application {

    private static String versionName;
    private static String channel;
    private static String appConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is initialised before the loading steps so that the exception loadVersionName hands
        // to the error reporter can be delivered.
        ACRA.init(this);
        versionName = loadVersionName(this);
        channel = loadChannel(this);
        appConfig = readAppConfig(this);
        Resources res = getResources();
        Scanner scanner = new Scanner(res.openRawResource(R.raw.appconfig));
        appConfig = scanner.useDelimiter(",").next();
        scanner.close();
    }

    private static String readAppConfig(Context context) {
        Resources res = context.getResources();
        Scanner scanner = new Scanner(res.openRawResource(R.raw.appconfig));
        // Only the text before the first comma is kept. A resource without a comma yields all its
        // text, and an empty resource makes next() throw NoSuchElementException.
        String config = scanner.useDelimiter(",").next();
        scanner.close();
        return config;
    }

    private static String loadChannel(Context context) {
        return "";
    }

    private static String loadVersionName(Context context) {
        String name = "";
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null or empty versionName becomes the empty string. If the lookup throws, name
            // stays empty and the exception goes to ACRA instead of stopping startup.
            if (name == null || name.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e);
        }
        return name;
    }

    public static String getAppConfig() {
        return appConfig;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getVersionName() {
        return versionName;
    }
}
