/*
 * Forwards any click on its view to the reset activity's requestCaptcha; the clicked view is not
 * used.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class ForgetPwdSendCodeClickListener implements View.OnClickListener {

    final ForgetPwdActivity_ activity;

    ForgetPwdSendCodeClickListener(ForgetPwdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestCaptcha();
    }

}
