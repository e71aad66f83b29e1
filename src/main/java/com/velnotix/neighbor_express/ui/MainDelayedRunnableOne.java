package com.velnotix.neighbor_express.ui;

/**
 * Runnable that calls goToLogin on the held activity.
 */
class MainDelayedRunnableOne implements Runnable {
    final MainActivity_ activity;

    MainDelayedRunnableOne(MainActivity_ a) {
        activity = a;
    }

    @Override
    public void run() {
        MainActivity_.invokeSuperStartDelayed(activity);
    }
}
