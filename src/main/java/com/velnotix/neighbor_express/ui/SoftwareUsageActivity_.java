/*
 * A SoftwareUsageActivity subclass. onCreate reads the extraText extra, lets
 * SoftwareUsageActivity's onCreate run, and then sets the activity_software_usage layout. Setting
 * the content triggers onViewChanged, which binds contentList and then calls initViews, so
 * initViews finds the list bound. setIntent reads the extra again.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Software-usage screen: reads the extraText extra, binds the content list and sets the toolbar
 * title.
 */
public final class SoftwareUsageActivity_ extends SoftwareUsageActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extra is read before super.onCreate, so extraText is set when the parent's onCreate
        // runs.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_software_usage);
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
        // This is null if the layout has no contentList id.
        contentList = ((RecyclerView) hasViews.findViewById(R.id.contentList));
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without the key, extraText keeps its previous value. A key that is present but mapped to
        // null sets extraText to null.
        if (extras_ != null && extras_.containsKey("extraText")) {
            extraText = extras_.getString("extraText");
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readExtras();
    }
}
