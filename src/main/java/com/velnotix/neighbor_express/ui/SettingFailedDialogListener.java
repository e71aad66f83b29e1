/*
 * Serves both buttons of the settings screen's update-failed dialog. Negative cancels the dialog,
 * positive restarts the download through the owner's startUpdate, and other button values do
 * nothing.
 */
package com.velnotix.neighbor_express.ui;

import android.content.DialogInterface;

class SettingFailedDialogListener implements DialogInterface.OnClickListener {
    final SettingUpdateListener owner;

    SettingFailedDialogListener(SettingUpdateListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                owner.startUpdate();
                break;
        }
    }
}
