/*
 * Keeps the ForgetPwdActivity_ it was built with and no other state, so every click acts on that
 * one activity instance.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

/**
 * Forwards the click to togglePasswordVisibility on the generated activity.
 */
class ForgetPwdEyeClickListener implements View.OnClickListener {

    final ForgetPwdActivity_ activity;

    ForgetPwdEyeClickListener(ForgetPwdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.togglePasswordVisibility();
    }

}
