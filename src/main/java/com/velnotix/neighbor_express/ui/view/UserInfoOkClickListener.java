/*
 * On ok, makes the dialog's progress bar visible and then calls submitUserInfo on the activity. It
 * does not dismiss the dialog, so the bar stays visible while submission runs.
 */
package com.velnotix.neighbor_express.ui.view;

import android.view.View;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.UserInfoActivity;

class UserInfoOkClickListener implements View.OnClickListener {
    final UserInfoConfirmDialog userInfoDialog;
    final UserInfoActivity activity;

    UserInfoOkClickListener(UserInfoConfirmDialog userInfoConfirmDialog, UserInfoActivity activity) {
        this.userInfoDialog = userInfoConfirmDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        userInfoDialog.contentView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        activity.submitUserInfo();
    }
}
