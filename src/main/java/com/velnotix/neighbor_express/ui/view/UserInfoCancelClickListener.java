/*
 * Closes the UserInfoConfirmDialog when its cancel button is tapped, using the dialog's
 * package-private field directly.
 */
package com.velnotix.neighbor_express.ui.view;

import android.view.View;

class UserInfoCancelClickListener implements View.OnClickListener {
    final UserInfoConfirmDialog userInfoDialog;

    UserInfoCancelClickListener(UserInfoConfirmDialog userInfoConfirmDialog) {
        this.userInfoDialog = userInfoConfirmDialog;
    }

    @Override
    public void onClick(View v) {
        this.userInfoDialog.dialog.dismiss();
    }
}
