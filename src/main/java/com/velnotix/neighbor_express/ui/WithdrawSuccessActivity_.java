/*
 * A WithdrawSuccessActivity subclass for the screen shown after a withdrawal succeeds. onCreate
 * reads the successDate extra through init_, lets WithdrawSuccessActivity's onCreate run, and then
 * sets the activity_withdraw_success layout. That triggers onViewChanged, which binds dateText and
 * then calls initViews, so initViews has both the date string and its view. setIntent reads the
 * extra again.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Withdrawal success screen: reads the "successDate" extra, binds dateText, then calls initViews.
 */
public final class WithdrawSuccessActivity_ extends WithdrawSuccessActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ registers this activity on its own notifier and reads the extra before
        // super.onCreate. The bundle argument is unused.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_withdraw_success);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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
     * Returns a WithdrawSuccessActivityBuilder tied to the given context, for starting this
     * screen.
     */
    public static WithdrawSuccessActivityBuilder intentBuilder(Context context) {
        return new WithdrawSuccessActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, back becomes a single onBackPressed per press, with repeats skipped.
        // The event is still passed to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // dateText is null if the layout lacks the id, and initViews receives it that way.
        dateText = ((TextView) hasViews.findViewById(R.id.dateText));
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Without the key, successDate keeps its previous value. A key mapped to null sets
            // successDate to null.
            if (extras_.containsKey("successDate")) {
                successDate = extras_.getString("successDate");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }
}
