/*
 * Handles the cancel button of a SettingUpdateListener's progress dialog. It reaches the settings
 * activity through owner.owner to send the cancel action to UpdateService, then dismisses the
 * dialog, which Back cannot close.
 */
package com.velnotix.neighbor_express.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.velnotix.neighbor_express.service.UpdateService;

class SettingCancelUpdateListener implements DialogInterface.OnClickListener {
    final SettingUpdateListener owner;

    SettingCancelUpdateListener(SettingUpdateListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.startService(new Intent(owner.owner, UpdateService.class)
                .setAction("com.velnotix.neighbor_express.CANCEL_UPDATE"));
        owner.progressDialog.dismiss();
    }
}
