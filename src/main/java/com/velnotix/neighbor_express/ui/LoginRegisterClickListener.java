/*
 * Forwards a click to openRegister on the LoginActivity_ it was built with, opening
 * RegisterActivity_.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity_ loginActivity;

    LoginRegisterClickListener(LoginActivity_ a) {
        loginActivity = a;
    }

    @Override
    public void onClick(View view) {
        loginActivity.openRegister();
    }
}
