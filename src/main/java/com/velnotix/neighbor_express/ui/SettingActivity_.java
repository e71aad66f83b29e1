/*
 * A SettingActivity subclass for the settings screen. onCreate creates userPrefs, lets
 * SettingActivity's onCreate run, and then sets the activity_setting layout. Any setContentView
 * call triggers onViewChanged, which binds the version label and update mark, attaches a listener
 * to each of three rows and finally calls initViews. Because of this order, initViews runs with
 * the fields and click handlers already in place.
 */
package com.velnotix.neighbor_express.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.UserPrefs;

/**
 * Settings screen: injects userPrefs, binds the version label and update mark, wires the three
 * Setting click listeners, then runs initViews.
 */
public final class SettingActivity_ extends SettingActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // userPrefs is created before super.onCreate, so SettingActivity's onCreate can already
        // use it.
        userPrefs = new UserPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This is called after the notifier swap and reaches onViewChanged through the override
        // below.
        setContentView(R.layout.activity_setting);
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
        // findViewById returns null if the layout lacks the id. The cast lets null through, so
        // these fields can be null when initViews runs.
        versionText = ((TextView) hasViews.findViewById(R.id.versionText));
        updateMark = ((ImageView) hasViews.findViewById(R.id.ivUpdateMark));
        View view_onChangePwdClick = hasViews.findViewById(R.id.onChangePwdClick);
        // A row is wired only if it exists in the current layout. A missing row is skipped without
        // an error.
        if (view_onChangePwdClick != null) {
            view_onChangePwdClick.setOnClickListener(new SettingChangePwdClickListener(this));
        }
        View view_onCheckUpdateClick = hasViews.findViewById(R.id.onCheckUpdateClick);
        if (view_onCheckUpdateClick != null) {
            view_onCheckUpdateClick.setOnClickListener(new SettingCheckUpdateClickListener(this));
        }
        View view_onLogoutClick = hasViews.findViewById(R.id.onLogoutClick);
        if (view_onLogoutClick != null) {
            view_onLogoutClick.setOnClickListener(new SettingLogoutClickListener(this));
        }
        // initViews is called last, after all bindings and listeners are in place.
        initViews();
    }
}
