/*
 * Routes a click on its view to onSubmitClicked on UserInfoActivity_, which validates the form
 * before asking for confirmation.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class UserInfoSubmitClickListener implements View.OnClickListener {
    final UserInfoActivity_ userInfoActivity;

    UserInfoSubmitClickListener(UserInfoActivity_ userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        userInfoActivity.onSubmitClicked();
    }
}
