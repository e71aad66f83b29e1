/*
 * A MainActivity subclass that runs the tab screen. onCreate reads the showUserInfo extra, lets
 * MainActivity's onCreate run, and then sets the activity_search layout. Every setContentView
 * overload notifies this activity's own notifier, which calls onViewChanged to look up the pager
 * and tabs and then call initViews. That order means initViews always sees bound fields. setIntent
 * reads the extra again, so a replaced intent updates showUserInfo.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The tab screen: reads the showUserInfo extra, binds the view pager and the tabs, then runs
 * initViews.
 */
public final class SearchActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current while onCreate runs, so the registration below
        // lands on it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extra is read before super.onCreate, so showUserInfo already holds the intent's
        // value when MainActivity's onCreate runs.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored. Through the override below it triggers
        // onViewChanged, so the views are bound right after creation.
        setContentView(R.layout.activity_search);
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
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabLayout));
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without the key, showUserInfo keeps its current value. A new intent that lacks the extra
        // therefore leaves the earlier value in place.
        if (extras_ != null && extras_.containsKey("showUserInfo")) {
            showUserInfo = extras_.getBoolean("showUserInfo");
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readExtras();
    }
}
