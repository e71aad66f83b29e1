/*
 * Cancel-button listener that closes the owning ConfirmDialog's dialog directly and never reaches
 * the ResultCallback.
 */
package com.velnotix.neighbor_express.ui.view;

import android.view.View;

class ConfirmCancelListener implements android.view.View.OnClickListener {
    final ConfirmDialog confirmDialog;

    ConfirmCancelListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dialog.dismiss();
    }
}
