/*
 * Click listener that ignores the clicked view and calls callPhone on the activity it holds.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class CallClickListener implements View.OnClickListener {
    final CollectionListActivity_ activity;

    CallClickListener(CollectionListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callPhone();
    }
}
