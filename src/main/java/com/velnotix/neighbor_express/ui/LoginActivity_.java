/*
 * Binds the login screen's phone and password inputs, login button and password-toggle icon, then
 * calls initViews. It attaches click listeners to the icon, the register link, the forgot-password
 * link and the login button. The shouldExit flag is read from the launching intent's extras before
 * the superclass onCreate runs, and read again whenever setIntent supplies a new intent. Setting
 * the activity_login layout at the end of onCreate triggers the first bind.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the view-changed callback for this activity; notified after every setContentView
     * overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration below go to this instance's notifier; the previous
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // readExtras runs here, before super.onCreate, so shouldExit already holds the intent's
        // value when the superclass onCreate executes.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView call rebinds the fields and re-runs initViews.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Static entry point returning a LoginIntent built around the given context.
     */
    public static LoginIntent createIntent(Context context) {
        return new LoginIntent(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, the first back key-down, with repeat count 0, calls
        // onBackPressed. Every key event still reaches super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordInput = ((EditText) hasViews.findViewById(R.id.pwd));
        loginButton = ((Button) hasViews.findViewById(R.id.login));
        phoneInput = ((EditText) hasViews.findViewById(R.id.phone));
        passwordToggleIcon = ((ImageView) hasViews.findViewById(R.id.eye));
        // The icon and the login button are fields, so their null checks reuse them. The two link
        // views are looked up into locals because only their listeners are needed.
        if (passwordToggleIcon!= null) {
            passwordToggleIcon.setOnClickListener(new LoginEyeClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.registerNow);
            if (view!= null) {
                view.setOnClickListener(new LoginRegisterClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.forgetPwd);
            if (view!= null) {
                view.setOnClickListener(new LoginForgetPwdClickListener(this));
            }
        }
        if (loginButton!= null) {
            loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        }
        // Runs after all four fields and the listeners are in place.
        initViews();
    }

    private void readExtras() {
        // getExtras is null when the intent carries no extras; shouldExit then keeps its current
        // value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Only a present key overwrites shouldExit; for example, an intent without the key
            // leaves an earlier true in place.
            if (extras_.containsKey("shouldExit")) {
                shouldExit = extras_.getBoolean("shouldExit");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reading after super.setIntent works because getIntent then returns the new intent, so
        // its extras update the field.
        super.setIntent(intent);
        readExtras();
    }

}
