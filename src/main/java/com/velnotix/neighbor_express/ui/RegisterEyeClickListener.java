/*
 * Ties a click on any view to the RegisterActivity_ given at construction; the clicked view is
 * never read, so one instance could serve several views.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class RegisterEyeClickListener
implements View.OnClickListener {
    /**
     * Sends any click to the activity's password visibility toggle.
     */
    RegisterEyeClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.togglePasswordVisibility();
    }

    final RegisterActivity_ activity;
}
