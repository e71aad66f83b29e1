/*
 * Passes a tap on the dialog's ok button to the ResultCallback with a null result. It does not
 * dismiss the dialog.
 */
package com.velnotix.neighbor_express.ui.view;

import android.view.View;

import com.velnotix.neighbor_express.common.ResultCallback;

class SingleButtonClickListener implements View.OnClickListener {
    final SingleButtonDialog singleButtonDialog;
    final ResultCallback callback;

    SingleButtonClickListener(SingleButtonDialog singleButtonDialog, ResultCallback callback) {
        this.singleButtonDialog = singleButtonDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.onResult(null);
    }

}
