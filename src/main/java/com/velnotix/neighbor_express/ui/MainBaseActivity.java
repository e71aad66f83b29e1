/*
 * Routes the app's start screen. It checks prefs for a saved phone and token, then after a 2000 ms
 * delay on the UI thread opens either SearchActivity_ or LoginActivity_ and finishes itself, so
 * back never returns here.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Intent;

import com.velnotix.neighbor_express.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_main)
public class MainBaseActivity extends BaseActivity {
    @AfterViews
    void initViews() {
        if (!hasSavedCredentials()) {
            // No saved phone or token
            goToLogin();
        } else {
            goToSearch();
        }
    }

    @UiThread(delay = 2000)
    void goToLogin() {
        // shouldExit is true because this activity finishes, so back on the login screen should
        // close it instead of doing nothing.
        LoginActivity_.createIntent(this).shouldExit(true).start();
        finish();
    }

    @UiThread(delay = 2000)
    void goToSearch() {
        Intent intent = new Intent(this, SearchActivity_.class);
        startActivity(intent);
        finish();
    }

    private boolean hasSavedCredentials() {
        String phone = prefs.phone().get(), token = prefs.token().get();
        // Both values must be non-null and non-empty; a phone without a token still goes to login.
        return (phone != null && phone.length() != 0) &&
                (token != null && token.length() != 0);
    }
}
