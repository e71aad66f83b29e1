/*
 * Forwards a click on its view to the settings activity's onChangePwdClick, which opens the
 * password change screen.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class SettingChangePwdClickListener
implements View.OnClickListener {
    SettingChangePwdClickListener(SettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onChangePwdClick();
    }

    final SettingActivity_ activity;
}
