/*
 * Forwards clicks to onSubmitClick on FetcherAddActivity_, which validates the phone and room
 * before posting.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class FetcherAddSubmitClickListener implements View.OnClickListener {
    final FetcherAddActivity_ activity;

    FetcherAddSubmitClickListener(FetcherAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSubmitClick();
    }

}
