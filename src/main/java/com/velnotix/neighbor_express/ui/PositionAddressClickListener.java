/*
 * Keeps the PositionActivity_ passed in at construction; on a click it ignores which view fired
 * and calls that activity's togglePopup.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

/**
 * Forwards every tap to togglePopup, with no checks of its own.
 */
class PositionAddressClickListener implements View.OnClickListener {
    final PositionActivity_ activity;

    PositionAddressClickListener(PositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.togglePopup();
    }
}
