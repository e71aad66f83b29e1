/*
 * Cancel-button listener that dismisses the owning ExpressDialog's dialog directly; nothing else
 * happens on cancel.
 */
package com.velnotix.neighbor_express.ui.view;

import android.view.View;

class ExpressCancelListener implements android.view.View.OnClickListener {
    final ExpressDialog expressDialog;

    ExpressCancelListener(ExpressDialog expressDialog) {
        this.expressDialog = expressDialog;
    }

    @Override
    public void onClick(View v) {
        expressDialog.dialog.dismiss();
    }
}
