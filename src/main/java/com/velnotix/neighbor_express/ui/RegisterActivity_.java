/*
 * Binds the registration screen's phone, password and code inputs, the get-code and register
 * buttons and the eye icon, then calls initViews. Listeners are attached to the icon and to both
 * buttons. onCreate registers this activity with its own notifier while that notifier is current,
 * runs the superclass onCreate and restores the previous notifier. It then sets the
 * activity_register layout, which triggers the first bind.
 */
package com.velnotix.neighbor_express.ui;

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

public final class RegisterActivity_
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; this activity is its only registered listener.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the displaced notifier so that it can be restored once
        // super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds all six fields and calls initViews again.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, the first back key-down calls onBackPressed; held-key repeats are
        // ignored and the superclass always gets the event.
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
        captchaInput = ((EditText) hasViews.findViewById(R.id.code));
        captchaButton = ((Button) hasViews.findViewById(R.id.getCode));
        passwordInput = ((EditText) hasViews.findViewById(R.id.pwd));
        eyeIcon = ((ImageView) hasViews.findViewById(R.id.eye));
        submitButton = ((Button) hasViews.findViewById(R.id.register));
        phoneInput = ((EditText) hasViews.findViewById(R.id.phone));
        // Each listener is attached only if its view exists in the layout; the three views are
        // fields, so their null checks reuse the bound values.
        if (eyeIcon!= null) {
            eyeIcon.setOnClickListener(new RegisterEyeClickListener(this));
        }
        if (captchaButton!= null) {
            captchaButton.setOnClickListener(new RegisterSendCodeClickListener(this));
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
        }
        // Runs after all six fields and the listeners are set, so initViews sees the bound views.
        initViews();
    }

}
