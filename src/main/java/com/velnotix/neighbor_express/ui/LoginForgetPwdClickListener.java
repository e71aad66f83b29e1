/*
 * Forwards a click to openForgetPassword on the LoginActivity_ it was built with, opening
 * ForgetPwdActivity_.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class LoginForgetPwdClickListener implements View.OnClickListener {
    final LoginActivity_ loginActivity;

    LoginForgetPwdClickListener(LoginActivity_ a) {
        loginActivity = a;
    }

    @Override
    public void onClick(View view) {
        loginActivity.openForgetPassword();
    }
}
