/*
 * Forwards clicks to onSubmitClick on ExpressConformActivity_, which validates the times and shows
 * the confirmation dialog.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class ExpressConformSubmitClickListener implements View.OnClickListener {

    final ExpressConformActivity_ activity;

    ExpressConformSubmitClickListener(ExpressConformActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSubmitClick();
    }

}
