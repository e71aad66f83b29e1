/*
 * Forwards a click to the list activity's openAddComment, which starts the add-comment screen with
 * request code 10002.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class FetcherCommentListClickListener implements View.OnClickListener {

    final FetcherCommentListActivity_ activity;

    FetcherCommentListClickListener(FetcherCommentListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAddComment();
    }

}
