/*
 * Forwards a click to login on the LoginActivity_ it was built with, starting validation and the
 * login request.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity_ loginActivity;

    LoginSubmitClickListener(LoginActivity_ a) {
        loginActivity = a;
    }

    @Override
    public void onClick(View view) {
        loginActivity.login();
    }
}
