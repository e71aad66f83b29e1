/*
 * Forwards a click on its view to the settings activity's onLogoutClick, which clears the token
 * and returns to the login screen.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class SettingLogoutClickListener
implements View.OnClickListener {
    SettingLogoutClickListener(SettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onLogoutClick();
    }

    final SettingActivity_ activity;
}
