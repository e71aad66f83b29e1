/*
 * Reacts to update events for SettingActivity. A completed check shows or hides the update mark,
 * then either offers the new version in a dialog or confirms with a snackbar that the version is
 * current. Progress events drive a horizontal progress dialog that is built once here and shared,
 * through this object, with the cancel, retry and failure listeners. A failure dismisses that
 * dialog and offers a retry, and startUpdate resets and shows it before asking UpdateService to
 * download.
 */
package com.velnotix.neighbor_express.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.service.UpdateService;

import org.acra.ACRA;

import unnamed.UpdateReceiver;

class SettingUpdateListener extends UpdateReceiver {
    final SettingActivity owner;
    ProgressDialog progressDialog;

    SettingUpdateListener(SettingActivity parentActivity) {
        owner = parentActivity;
        progressDialog = new ProgressDialog(owner);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                owner.getString(R.string.update_dialog_negative_button),
                new SettingCancelUpdateListener(this));
    }

    @Override
    protected void onUpdateCompleted(boolean newVersionAvailable, String changes) {
        try {
            if (owner != null) {
                if (newVersionAvailable) {
                    // The mark stays visible after this dialog is dismissed, so the screen keeps
                    // showing a pending update until a later check finds none.
                    owner.updateMark.setVisibility(View.VISIBLE);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(owner);
                    dialog.setTitle(R.string.update_dialog_title);
                    dialog.setMessage(changes);
                    dialog.setPositiveButton(R.string.update_dialog_positive_button,
                            new SettingRetryUpdateListener(this));
                    dialog.setNegativeButton(R.string.update_dialog_cancel_button, null);
                    dialog.show();
                } else {
                    owner.updateMark.setVisibility(View.GONE);
                    // Anchored to versionText, so the snackbar attaches to this screen's layout.
                    Snackbar.make(owner.versionText, R.string.update_latest_version_hint,
                            Snackbar.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            // Any exception from these UI calls is reported to ACRA instead of crashing the
            // receiver.
            ACRA.getErrorReporter().handleException(ex);
        }
    }

    @Override
    protected void onUpdateProgress(int max, int progress) {
        progressDialog.setMax(max);
        progressDialog.setProgress(progress);
        // Example: max 100 with progress 100 closes the dialog, as does max 0 with progress 0,
        // while max 100 with progress 40 keeps it open.
        if (max <= progress) progressDialog.dismiss();
    }

    @Override
    protected void onUpdateFailed() {
        progressDialog.dismiss();
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner);
        dialog.setTitle(R.string.update_failed_dialog_title);
        dialog.setMessage(R.string.update_failed_dialog_hint);
        SettingFailedDialogListener listener = new SettingFailedDialogListener(this);
        dialog.setPositiveButton(R.string.update_failed_dialog_positive_button, listener);
        dialog.setNegativeButton(R.string.update_dialog_negative_button, listener);
        dialog.show();
    }

    final void startUpdate() {
        // Resetting first keeps a retry from showing the previous attempt's progress.
        progressDialog.setMax(0);
        progressDialog.setProgress(0);
        progressDialog.show();
        owner.startService(new Intent(owner, UpdateService.class)
                .setAction("com.velnotix.neighbor_express.UPDATE"));
    }
}
