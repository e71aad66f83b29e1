/*
 * Binds the share screen's three image views and three text views to superclass fields and
 * attaches click listeners to three views, all inside onViewChanged, which runs whenever a content
 * view is set. onCreate first makes viewChangedNotifier_ the current notifier so that this
 * activity registers itself with it. It then runs the superclass onCreate, restores the previous
 * notifier, and sets the activity_i_share layout, which triggers the first bind and the call to
 * initViews.
 */
package com.velnotix.neighbor_express.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Share screen: binds three image views and three text views, attaches click listeners to three
 * views, then calls initViews.
 */
public final class IShareActivity_
    extends IShareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier, here just
     * this activity, receive its view-changed callbacks.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, so that notifier can be put back
        // after super.onCreate and the registration stays tied to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_i_share);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs onViewChanged, which rebinds the fields and calls initViews
        // again.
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
        // Below API level 5 the platform does not route the back key to onBackPressed, so it is
        // called here on the first key-down only. A held key repeats with a repeat count above 0
        // and is ignored. The event still goes on to super.onKeyDown in every case.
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
        // findViewById returns null for ids missing from the layout; the fields are assigned
        // either way, while the listener blocks below check for null before attaching.
        secondQrImage = ((ImageView) hasViews.findViewById(R.id.secondImage));
        thirdQrImage = ((ImageView) hasViews.findViewById(R.id.thirdImage));
        firstQrImage = ((ImageView) hasViews.findViewById(R.id.firstImage));
        thirdNameText = ((TextView) hasViews.findViewById(R.id.third));
        secondNameText = ((TextView) hasViews.findViewById(R.id.second));
        firstNameText = ((TextView) hasViews.findViewById(R.id.first));
        {
            View view = hasViews.findViewById(R.id.ios);
            if (view!= null) {
                view.setOnClickListener(new IShareFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.androidLayout);
            if (view!= null) {
                view.setOnClickListener(new IShareSecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.webchat);
            if (view!= null) {
                view.setOnClickListener(new IShareThirdClickListener(this));
            }
        }
        // Runs last, so initViews sees every bound field and every attached listener.
        initViews();
    }

}
