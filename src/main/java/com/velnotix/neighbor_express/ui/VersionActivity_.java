/*
 * A VersionActivity subclass with no views of its own to bind. onCreate registers for view
 * changes, lets VersionActivity's onCreate run, and then sets the activity_version layout. The
 * resulting onViewChanged only calls initViews, so initViews runs once the layout is in place.
 */
package com.velnotix.neighbor_express.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Version screen: no views to bind, only the toolbar title set by initViews.
 */
public final class VersionActivity_ extends VersionActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Registration happens while this activity's notifier is current, so each setContentView
        // below triggers onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_version);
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
        // initViews runs again each time any setContentView overload is called, not just once.
        initViews();
    }
}
