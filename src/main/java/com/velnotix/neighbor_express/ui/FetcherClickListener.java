/*
 * Click listener that calls openFetcher on the held activity for any click, whatever view was
 * clicked.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class FetcherClickListener implements View.OnClickListener {
    final CollectionListActivity_ activity;

    FetcherClickListener(CollectionListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFetcher();
    }
}
