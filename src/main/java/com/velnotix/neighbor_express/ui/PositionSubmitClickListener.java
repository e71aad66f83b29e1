package com.velnotix.neighbor_express.ui;

import android.view.View;

/**
 * Forwards every tap to submitRoom, with no checks of its own.
 */
class PositionSubmitClickListener implements View.OnClickListener {
    final PositionActivity_ activity;

    PositionSubmitClickListener(PositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.submitRoom();
    }
}
