/*
 * Starts the update download through its owner's startUpdate on any button click. It is used as
 * the new-version dialog's confirm button.
 */
package com.velnotix.neighbor_express.ui;

import android.content.DialogInterface;

class MainRetryUpdateListener implements DialogInterface.OnClickListener {
    final MainUpdateListener owner;

    MainRetryUpdateListener(MainUpdateListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.startUpdate();
    }
}
