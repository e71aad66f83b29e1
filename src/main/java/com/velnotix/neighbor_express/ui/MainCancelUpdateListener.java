/*
 * Handles the cancel button of a MainUpdateListener's progress dialog. It sends the cancel action
 * to UpdateService through the owner's activity, then dismisses that same non-cancelable dialog.
 */
package com.velnotix.neighbor_express.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.velnotix.neighbor_express.service.UpdateService;

class MainCancelUpdateListener implements DialogInterface.OnClickListener {
    final MainUpdateListener owner;

    MainCancelUpdateListener(MainUpdateListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.startService(new Intent(owner.activity, UpdateService.class)
                .setAction("com.velnotix.neighbor_express.CANCEL_UPDATE"));
        owner.progressDialog.dismiss();
    }
}
