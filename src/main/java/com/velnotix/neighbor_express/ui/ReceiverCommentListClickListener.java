/*
 * Forwards each tap to the generated activity's openAddComment, which opens the add-comment form
 * for a result.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class ReceiverCommentListClickListener implements View.OnClickListener {
    final ReceiverCommentListActivity_ activity;

    ReceiverCommentListClickListener(ReceiverCommentListActivity_ activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View view) {

        activity.openAddComment();
    }
}
