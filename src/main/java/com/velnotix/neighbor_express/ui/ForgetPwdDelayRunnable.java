package com.velnotix.neighbor_express.ui;

/**
 * Holds the activity instance that scheduled the delayed call until that call runs.
 */
class ForgetPwdDelayRunnable implements Runnable {

    final ForgetPwdActivity_ activity;

    ForgetPwdDelayRunnable(ForgetPwdActivity_ activity) {
        this.activity = activity;
    }

    // Runs the delayed navigateToLogin body of the parent activity
    @Override
    public void run() {
        activity.callSuperNavigateToLogin();
    }

}
