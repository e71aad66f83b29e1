/*
 * Wraps a single call to MainActivity_.invokeSuperGoToSearch as a Runnable, using the activity
 * captured when the runnable was built, not when it runs.
 */
package com.velnotix.neighbor_express.ui;

/**
 * Runnable that calls goToSearch on the held activity.
 */
class MainGoToSearchRunnable implements Runnable {
    final MainActivity_ activity;

    MainGoToSearchRunnable(MainActivity_ a) {
        activity = a;
    }

    @Override
    public void run() {
        MainActivity_.invokeSuperGoToSearch(activity);
    }
}
