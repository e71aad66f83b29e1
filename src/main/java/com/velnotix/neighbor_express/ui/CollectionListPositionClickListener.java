/*
 * Lets a view's click reach CollectionListActivity_.openPosition, keeping a reference to that
 * activity for as long as the listener stays attached.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

/**
 * Forwards any click to openPosition; the clicked view is ignored.
 */
class CollectionListPositionClickListener implements View.OnClickListener {
    final CollectionListActivity_ activity;

    CollectionListPositionClickListener(CollectionListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPosition();
    }
}
