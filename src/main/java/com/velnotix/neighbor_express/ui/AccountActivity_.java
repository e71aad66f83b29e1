/*
 * Binds the account screen's ViewPager and TabLayout into fields of PromotionEarningsActivity and
 * then hands off to initViews. onCreate registers the activity on its own notifier, lets the
 * parent's onCreate run, then inflates activity_account. Each setContentView overload fires the
 * notifier, which calls onViewChanged.
 */
package com.velnotix.neighbor_express.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view binding to PromotionEarningsActivity: the pager and tab fields are filled from the layout before
 * afterViews runs.
 */
public final class AccountActivity_ extends PromotionEarningsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means registerViewListener attaches to it. The prior
        // notifier is restored after super.onCreate, so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_account);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 a first back press (repeat count 0) calls onBackPressed, and the key
        // still goes on to super.
        if (SdkVersionHelper.getSdkInt()<5) {                if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {      onBackPressed(); }    }
        return super.onKeyDown(keyCode, event) ;    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; there is no check here, and
        // initViews runs regardless.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabLayout));
        initViews();
    }

}
