/*
 * Runnable that calls ExpressConformActivity_.invokeSuperNavigateToSearch with the held activity.
 * It holds no other state.
 */
package com.velnotix.neighbor_express.ui;

class ExpressConformNavigateRunnable implements Runnable {

    final ExpressConformActivity_ activity;

    ExpressConformNavigateRunnable(ExpressConformActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExpressConformActivity_.invokeSuperNavigateToSearch(this.activity);
    }

}
