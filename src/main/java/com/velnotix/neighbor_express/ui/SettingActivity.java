/*
 * Runs the settings screen: it shows a back arrow and the app version, opens password change,
 * starts an update check on request, and logs out. Update broadcasts go to a SettingUpdateListener
 * that is registered after the views are bound and unregistered in onDestroy.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.service.SocketService;
import com.velnotix.neighbor_express.service.UpdateService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import unnamed.UpdateReceiver;
import unnamed.UserPrefs;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @ViewById
    TextView versionText;
    @ViewById(R.id.ivUpdateMark)
    protected ImageView updateMark;
    @Pref
    UserPrefs userPrefs;
    private UpdateReceiver updateReceiver;

    @AfterViews
    void initViews() {
        setToolbarTitle("系统设置");
        registerUpdateReceiver();
    }

    @Override
    protected boolean shouldShowBackButton() {
        // Makes setToolbarTitle add the back arrow and wire it to Back.
        return true;
    }

    @Click
    void onChangePwdClick() {
        ChangePwdActivity_.create(this).start();
    }

    @Click
    void onCheckUpdateClick() {
        // Unlike MainActivity's silent check, this is the user-started check.
        // SettingUpdateListener reports both outcomes, including that the version is already
        // current.
        startService(new Intent(this, UpdateService.class)
                .setAction("com.velnotix.neighbor_express.CHECK_UPDATE"));
    }

    @Click
    void onLogoutClick() {
        // The order here is: the stored token is removed first, then SocketService is started with
        // the disconnect extra, then the login screen opens with shouldExit set, and finally this
        // screen finishes.
        userPrefs.token().remove();
        startService(new Intent(this, SocketService.class).putExtra("disconnect", true));
        LoginActivity_.createIntent(this).shouldExit(true).start();
        finish();
    }

    private void registerUpdateReceiver() {
        try {
            // If the package lookup fails, the version text stays as laid out and the listener is
            // still registered.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            if (pInfo != null) {
                versionText.setText(getString(R.string.settings_version, pInfo.versionName));
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        updateReceiver = new SettingUpdateListener(this);
        IntentFilter filter = new IntentFilter("com.velnotix.neighbor_express.UPDATE_CHECK_COMPLETED");
        filter.addAction("com.velnotix.neighbor_express.UPDATE_PROGRESS");
        filter.addAction("com.velnotix.neighbor_express.UPDATE_FAILED");
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    }
}
