/*
 * Forwards each tap to the generated activity's submitComment, which posts the comment text.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class ReceiverCommentAddClickListener implements View.OnClickListener {
    final ReceiverCommentAddActivity_ activity;

    ReceiverCommentAddClickListener(ReceiverCommentAddActivity_ activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {

        activity.submitComment();
    }
}
