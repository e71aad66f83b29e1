/*
 * Forwards a click to togglePasswordVisibility on the LoginActivity_ it was built with.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class LoginEyeClickListener implements View.OnClickListener {
    final LoginActivity_ loginActivity;

    LoginEyeClickListener(LoginActivity_ a) {
        loginActivity = a;
    }

    @Override
    public void onClick(View view) {
        loginActivity.togglePasswordVisibility();
    }
}
