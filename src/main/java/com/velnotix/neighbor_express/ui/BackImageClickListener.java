/*
 * Handles a tap on the back image button of UserInfoActivity by opening a two-item dialog built
 * from R.array.personal_info_avatar_dialog; BackImageDialogListener then acts on the chosen index.
 */
package com.velnotix.neighbor_express.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.velnotix.neighbor_express.R;


class BackImageClickListener implements View.OnClickListener {
    final UserInfoActivity userInfoActivity;

    BackImageClickListener(UserInfoActivity userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder avatarDialog = new AlertDialog.Builder(userInfoActivity);
        avatarDialog.setItems(R.array.personal_info_avatar_dialog, new BackImageDialogListener(this));
        avatarDialog.show();
    }
}
