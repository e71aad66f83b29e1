/*
 * Forwards any click on its view to the reset activity's submitRegistration; the clicked view is
 * not used.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class ForgetPwdSubmitClickListener implements View.OnClickListener {

    final ForgetPwdActivity_ activity;

    ForgetPwdSubmitClickListener(ForgetPwdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitRegistration();
    }

}
