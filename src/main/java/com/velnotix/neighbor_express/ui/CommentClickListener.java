/*
 * Click listener that calls openComment on the held activity for any click, whatever view was
 * clicked.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final CollectionListActivity_ activity;

    CommentClickListener(CollectionListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openComment();
    }
}
