package com.velnotix.neighbor_express.ui;

/**
 * Runnable that calls goToSearch on the held activity.
 */
class MainDelayedRunnableTwo implements Runnable {
    final MainActivity_ activity;

    MainDelayedRunnableTwo(MainActivity_ a) {
        activity = a;
    }

    @Override
    public void run() {
        MainActivity_.invokeSuperFinishDelayed(activity);
    }
}
