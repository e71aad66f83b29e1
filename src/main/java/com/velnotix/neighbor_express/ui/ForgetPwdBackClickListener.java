package com.velnotix.neighbor_express.ui;

import android.view.View;

/**
 * Forwards the click to submitRegistration on the generated activity.
 */
class ForgetPwdBackClickListener implements View.OnClickListener {

    final ForgetPwdActivity_ activity;

    ForgetPwdBackClickListener(ForgetPwdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitRegistration();
    }

}
