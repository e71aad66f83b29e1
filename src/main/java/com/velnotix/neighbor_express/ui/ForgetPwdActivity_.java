/*
 * Sets up the password reset form. onCreate registers this activity on its own swapped-in
 * notifier, lets the parent's onCreate run, restores the previous notifier and sets the layout,
 * which fires onViewChanged. There the fields are bound from the ids code, getCode, pwd, eye,
 * register and phone, three listeners are attached and initViews runs. navigateToLogin is deferred
 * on a main-thread handler.
 */
package com.velnotix.neighbor_express.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Forgotten-password screen: binds the register form's views, wires the three ForgetPwd click
 * listeners, and delays navigateToLogin by one second.
 */
public final class ForgetPwdActivity_
    extends ForgetPwdActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Unlike the other screens, no extras are read here, and registration happens inline
        // before the parent's onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_forget_pwd);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names differ from the layout ids: captchaInput is bound to code, submitButton to
        // register, and so on.
        captchaInput = ((EditText) hasViews.findViewById(R.id.code));
        captchaButton = ((Button) hasViews.findViewById(R.id.getCode));
        passwordInput = ((EditText) hasViews.findViewById(R.id.pwd));
        eyeIcon = ((ImageView) hasViews.findViewById(R.id.eye));
        submitButton = ((Button) hasViews.findViewById(R.id.register));
        phoneInput = ((EditText) hasViews.findViewById(R.id.phone));
        if (eyeIcon != null) {
            eyeIcon.setOnClickListener(new ForgetPwdEyeClickListener(this));
        }
        if (captchaButton != null) {
            captchaButton.setOnClickListener(new ForgetPwdSendCodeClickListener(this));
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new ForgetPwdSubmitClickListener(this));
        }
        initViews();
    }

    @Override
    void navigateToLogin() {
        // The parent's navigateToLogin runs 1000 ms later on the main thread, and each call posts
        // its own delayed task.
        handler_.postDelayed(new ForgetPwdDelayRunnable(this), 1000);
    }

    /**
     * Gives code outside this class a path to the parent's navigateToLogin. Calling
     * navigateToLogin instead would just post another delayed task.
     */
    void callSuperNavigateToLogin() {
        super.navigateToLogin();
    }
}
