/*
 * Wraps a single call to MainActivity_.invokeSuperGoToLogin as a Runnable, using the activity
 * captured when the runnable was built.
 */
package com.velnotix.neighbor_express.ui;

/**
 * Runnable that calls goToLogin on the held activity.
 */
class MainGoToLoginRunnable implements Runnable {
    final MainActivity_ activity;

    MainGoToLoginRunnable(MainActivity_ a) {
        activity = a;
    }

    @Override
    public void run() {
        MainActivity_.invokeSuperGoToLogin(activity);
    }
}
