/*
 * Forwards a click to showQrDialog with the clicked view, so the dialog reads that view's name and
 * QR tags.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class IShareFirstClickListener implements View.OnClickListener {

    final IShareActivity_ activity;

    IShareFirstClickListener(IShareActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showQrDialog(view);
    }

}
