package com.velnotix.neighbor_express.ui;

import android.view.View;

/**
 * Forwards any click to openPosition; the clicked view is ignored.
 */
class PositionClickListener2 implements View.OnClickListener {
    final CollectionListActivity_ activity;

    PositionClickListener2(CollectionListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPosition();
    }
}
