/*
 * Forwards clicks to onAddOrderClick on ExpressConformActivity_, which adds the typed logistics
 * number as a row.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class ExpressConformAddOrderClickListener implements View.OnClickListener {

    final ExpressConformActivity_ activity;

    ExpressConformAddOrderClickListener(ExpressConformActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onAddOrderClick();
    }

}
