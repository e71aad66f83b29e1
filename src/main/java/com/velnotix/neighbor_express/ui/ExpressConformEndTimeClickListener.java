/*
 * Forwards clicks to onEndTimeClick on ExpressConformActivity_, which opens an hour picker for the
 * end time field.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class ExpressConformEndTimeClickListener implements View.OnClickListener {

    final ExpressConformActivity_ activity;

    ExpressConformEndTimeClickListener(ExpressConformActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onEndTimeClick();
    }

}
