/*
 * OK-button listener that calls the callback's onResult with null; it does not dismiss the
 * ConfirmDialog, so closing it is left to the callback side.
 */
package com.velnotix.neighbor_express.ui.view;

import android.view.View;

import com.velnotix.neighbor_express.common.ResultCallback;

class ConfirmOkListener implements android.view.View.OnClickListener {
    final ConfirmDialog confirmDialog;
    final ResultCallback callback;

    ConfirmOkListener(ConfirmDialog confirmDialog, ResultCallback callback) {
        this.confirmDialog = confirmDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onResult(null);
    }
}
