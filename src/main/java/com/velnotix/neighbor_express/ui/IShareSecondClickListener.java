/*
 * Forwards a click to showQrDialog, passing the clicked view whose tags hold the second slot's
 * name and QR URL.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class IShareSecondClickListener implements View.OnClickListener {

    final IShareActivity_ activity;

    IShareSecondClickListener(IShareActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showQrDialog(view);
    }

}
