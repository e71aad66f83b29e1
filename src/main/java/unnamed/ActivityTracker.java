/*
 * Two static hooks that take an activity; both bodies are empty, so a call returns at once.
 */
package unnamed;

import android.app.Activity;

/**
 * Hooks run after a screen finishes or starts another. The app has no transition animations, so
 * they change nothing.
 */
public class ActivityTracker {
    public static void onFinish(Activity activity) {
    }

    public static void onStartActivity(Activity activity) {
    }
}
