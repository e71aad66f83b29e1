/*
 * Ties a click on any view to the RegisterActivity_ given at construction; the clicked view is
 * never read, so one instance could serve several views.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class RegisterSendCodeClickListener
implements View.OnClickListener {
    /**
     * Sends any click to the activity's captcha request.
     */
    RegisterSendCodeClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestCaptcha();
    }

    final RegisterActivity_ activity;
}
