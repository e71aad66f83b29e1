/*
 * Routes a click on its view to showCompanyPicker on UserInfoActivity_, which opens the company
 * dialog only after the list has loaded.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class CompanyPickerClickListener implements View.OnClickListener {
    final UserInfoActivity_ userInfoActivity;

    CompanyPickerClickListener(UserInfoActivity_ userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        userInfoActivity.showCompanyPicker();
    }
}
