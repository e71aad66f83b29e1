/*
 * Binds one RecyclerView to the list field of a DeliveryRequestListActivity subclass and then
 * calls initViews, redoing both whenever a content view is set. onCreate registers this activity
 * with its own notifier while that notifier is current and runs the superclass onCreate. It then
 * restores the previous notifier and sets the activity_received_send layout.
 */
package com.velnotix.neighbor_express.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * List screen: binds a single RecyclerView and then calls initViews.
 */
public final class ReceivedSendActivity_
    extends DeliveryRequestListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier whose only listener is this activity.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap scopes the registration below to viewChangedNotifier_; the prior notifier
        // returns once super.onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_received_send);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after super.setContentView means findViewById in onViewChanged searches the
        // new layout.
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
        // On API levels below 5, a first back key-down calls onBackPressed before the superclass
        // handles the event as usual.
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
        list = ((RecyclerView) hasViews.findViewById(R.id.recyclerView));
        // list is null here if the layout has no recyclerView id.
        initViews();
    }

}
