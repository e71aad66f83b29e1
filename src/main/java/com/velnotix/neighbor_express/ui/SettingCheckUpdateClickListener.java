/*
 * Forwards a click on its view to the settings activity's onCheckUpdateClick, which asks
 * UpdateService for a version check.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class SettingCheckUpdateClickListener
implements View.OnClickListener {
    SettingCheckUpdateClickListener(SettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCheckUpdateClick();
    }

    final SettingActivity_ activity;
}
