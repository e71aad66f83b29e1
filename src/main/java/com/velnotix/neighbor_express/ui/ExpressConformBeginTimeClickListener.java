/*
 * Forwards clicks to onBeginTimeClick on ExpressConformActivity_, which opens an hour picker for
 * the begin time field.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class ExpressConformBeginTimeClickListener implements View.OnClickListener {

    final ExpressConformActivity_ activity;

    ExpressConformBeginTimeClickListener(ExpressConformActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBeginTimeClick();
    }

}
