/*
 * Binds the password-change form of ChangePwdActivity: two password fields, an eye icon and a
 * submit button. Their clicks go to onTogglePasswordClick and onSubmitClick, and then initViews
 * runs. onCreate registers the activity on its own notifier, lets the parent run, then inflates
 * activity_change_pwd, which fires onViewChanged. navigateToLogin is deferred on a main-looper
 * Handler, while a static helper reaches the parent implementation directly.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

public final class ChangePwdActivity_ extends ChangePwdActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so delayed work posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means click handlers and initViews are set up once the
        // parent's onCreate has returned.
        setContentView(R.layout.activity_change_pwd);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
     * Entry point for launching this screen; each call makes a new builder tied to context.
     */
    public static ChangePwdActivityBuilder create(Context context) {
        return new ChangePwdActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 a first back press also calls onBackPressed; super still receives the
        // key.
        if (SdkVersionHelper.getSdkInt()<5) {                if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {      onBackPressed(); }    }
        return super.onKeyDown(keyCode, event) ;    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        eyeIcon = ((ImageView) hasViews.findViewById(R.id.eye));
        submitButton = ((Button) hasViews.findViewById(R.id.ok));
        newPwdEdit = ((EditText) hasViews.findViewById(R.id.newPwd));
        oldPwdEdit = ((EditText) hasViews.findViewById(R.id.oldPwd));
        // Listeners are attached only to views found in the layout; a missing ok or eye id leaves
        // that action unwired.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangePwdActivity_.this.onSubmitClick();
                }
            });
        }
        if (eyeIcon!= null) {
            eyeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangePwdActivity_.this.onTogglePasswordClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void navigateToLogin() {
        // Run the parent implementation on the main thread after a one-second delay
        handler_.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The qualified super reaches the parent method; an unqualified navigateToLogin()
                // here would post itself again every second. Two calls within the delay post two
                // runnables and navigate twice.
                ChangePwdActivity_.super.navigateToLogin();
            }
        }, 1000);
    }

    /**
     * Lets ChangePwdRunnable run the parent navigation without posting it again.
     */
    static void superNavigateToLogin(ChangePwdActivity_ activity) {
        activity.callSuperNavigateToLogin();
    }

    private void callSuperNavigateToLogin() {
        // Runs the parent implementation at once on the caller's thread, skipping the one-second
        // Handler delay.
        super.navigateToLogin();
    }

}
