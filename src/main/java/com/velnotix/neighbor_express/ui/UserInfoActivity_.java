/*
 * A UserInfoActivity subclass for the profile screen. onCreate registers for view changes, lets
 * UserInfoActivity's onCreate run, and then sets the activity_user_info layout. That fires
 * onViewChanged, which binds the form fields, the three photo buttons, the submit button and the
 * scroll view, attaches the company picker and submit listeners, and calls initViews last.
 * onActivityResult first hands every result to the parent. It then sends request codes 1 to 6 to
 * the matching camera or gallery handler for the hold, front or back photo.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Profile screen: binds the form fields and photo buttons, wires the company picker and submit,
 * routes the camera and gallery results (codes 1 to 6) and then calls initViews.
 */
public final class UserInfoActivity_
    extends UserInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // The saved-state bundle is passed on but never read; the call only registers this
        // activity on the notifier made current just above.
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_info);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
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
     * Starts the profile screen from a fragment.
     */
    public static UserInfoActivityIntentBuilder newHelper(Fragment fragment) {
        return new UserInfoActivityIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by hand only below SDK level 5, and only for the first event of a press,
        // so holding the key calls onBackPressed once. The event still goes to super.onKeyDown
        // afterwards, which handles back on newer levels.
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
        // Each lookup yields null if the id is absent, and those nulls reach initViews unchanged.
        companyNameView = ((TextView) hasViews.findViewById(R.id.companyNameView));
        nameView = ((EditText) hasViews.findViewById(R.id.nameView));
        identityNoView = ((EditText) hasViews.findViewById(R.id.identityNoView));
        addressView = ((EditText) hasViews.findViewById(R.id.addressView));
        holdImageButton = ((ImageButton) hasViews.findViewById(R.id.holdImageButton));
        frontImageButton = ((ImageButton) hasViews.findViewById(R.id.frontImageButton));
        backImageButton = ((ImageButton) hasViews.findViewById(R.id.backImageButton));
        submitButton = ((Button) hasViews.findViewById(R.id.submitButton));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.scrollView));
        // Only these two views get listeners here, each only if it was found. The photo buttons
        // are bound but get no listener in this method.
        if (companyNameView != null) {
            companyNameView.setOnClickListener(new CompanyPickerClickListener(this));
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new UserInfoSubmitClickListener(this));
        }
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every code, including codes not handled below.
        super.onActivityResult(requestCode, resultCode, data);
        // Codes pair up per photo: 1 and 2 for hold, 3 and 4 for front, 5 and 6 for back. The odd
        // (camera) handlers get only resultCode, and the even (gallery) handlers also get data;
        // for example, code 4 goes to onFrontPickResult(resultCode, data). Any other code gets no
        // extra handling.
        switch (requestCode) {
            case 1:
                onHoldCameraResult(resultCode);
                break;
            case 2:
                onHoldPickResult(resultCode, data);
                break;
            case 3:
                onFrontCameraResult(resultCode);
                break;
            case 4:
                onFrontPickResult(resultCode, data);
                break;
            case 5:
                onBackCameraResult(resultCode);
                break;
            case 6:
                onBackPickResult(resultCode, data);
                break;
        }
    }

}
