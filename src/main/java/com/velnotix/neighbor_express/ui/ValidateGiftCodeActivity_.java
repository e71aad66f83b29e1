/*
 * A ValidateGiftCodeActivity subclass for the gift code screen. onCreate registers for view
 * changes through init_, lets ValidateGiftCodeActivity's onCreate run, and then sets the
 * activity_validate_gift_code layout. Any setContentView overload triggers onViewChanged, which
 * binds codeView, attaches the submit and history listeners and then calls initViews. Because of
 * this, initViews always runs after the field is bound and the buttons are live.
 */
package com.velnotix.neighbor_express.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Gift code screen: binds the code field, wires submit and history to their listeners, then calls
 * initViews.
 */
public final class ValidateGiftCodeActivity_ extends ValidateGiftCodeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ must run while this activity's notifier is current, so the registration lands on
        // viewChangedNotifier_. Its bundle argument is unused.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_validate_gift_code);
    }

    private void init_(Bundle savedInstanceState) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by hand only below SDK level 5, and only when the repeat count is 0, so
        // one press gives one onBackPressed. The event is still passed to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This is null if the layout lacks the id, and initViews then sees codeView as null.
        codeView = ((EditText) hasViews.findViewById(R.id.codeView));
        View view_submitGiftCode = hasViews.findViewById(R.id.submitGiftCode);
        // Each button is wired only if the layout contains it. A missing button gets no listener
        // and causes no error.
        if (view_submitGiftCode != null) {
            view_submitGiftCode.setOnClickListener(new ValidateGiftCodeClickListener(this));
        }
        View view_openGiftCodeHistory = hasViews.findViewById(R.id.openGiftCodeHistory);
        if (view_openGiftCodeHistory != null) {
            view_openGiftCodeHistory.setOnClickListener(new GiftCodeHistoryClickListener(this));
        }
        // initViews runs last, after codeView and both listeners are set.
        initViews();
    }
}
