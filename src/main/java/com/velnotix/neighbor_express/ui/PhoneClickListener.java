/*
 * Click listener that calls callPhone on the held activity, without looking at the clicked view.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class PhoneClickListener implements View.OnClickListener {

    final CollectionListActivity_ activity;

    PhoneClickListener(CollectionListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callPhone();
    }
}
