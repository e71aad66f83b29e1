/*
 * Forwards any click on its view to the add-comment activity's onSubmitClick; the clicked view
 * itself is not used.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class FetcherCommentAddOkClickListener implements View.OnClickListener {

    final FetcherCommentAddActivity_ activity;

    FetcherCommentAddOkClickListener(FetcherCommentAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick();
    }

}
