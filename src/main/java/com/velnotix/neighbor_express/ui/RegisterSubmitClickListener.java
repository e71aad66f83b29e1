/*
 * Ties a click on any view to the RegisterActivity_ given at construction; the clicked view is
 * never read, so one instance could serve several views.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class RegisterSubmitClickListener
implements View.OnClickListener {
    /**
     * Sends any click to the activity's registration submit.
     */
    RegisterSubmitClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitRegistration();
    }

    final RegisterActivity_ activity;
}
