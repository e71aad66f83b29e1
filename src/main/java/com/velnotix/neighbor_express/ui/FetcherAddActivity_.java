/*
 * Sets up the screen through the same notifier sequence. onCreate copies the owner extras before
 * the parent's onCreate; setContentView then fires onViewChanged, which binds the views, hooks
 * submit to FetcherAddSubmitClickListener and ends with initViews. setIntent repeats the extras
 * copy for a replacement intent.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the phone, address, room and submit views, wires submit, and reads the three owner extras
 * before the parent's onCreate.
 */
public final class FetcherAddActivity_ extends FetcherAddActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is held so it can be restored once the parent's onCreate has run
        // under this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate, so parent code there runs before any view
        // field is bound.
        setContentView(R.layout.activity_add_fetcher);
    }

    private void registerViewListener(Bundle savedInstanceState) {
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

    public static FetcherAddIntentBuilder intent(Context context) {
        return new FetcherAddIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 a first back press, not an auto-repeat, goes to onBackPressed by hand;
        // the key still reaches the parent afterwards.
        if (SdkVersionHelper.getSdkInt()<5) {                if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {      onBackPressed(); }    }
        return super.onKeyDown(keyCode, event) ;    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneEdit = ((EditText) hasViews.findViewById(R.id.phoneEdit));
        addressText = ((TextView) hasViews.findViewById(R.id.addressText));
        roomEdit = ((EditText) hasViews.findViewById(R.id.roomEdit));
        submitButton = ((Button) hasViews.findViewById(R.id.submitButton));
        // Only submit gets a listener. If the layout lacks that id, submitting is not wired, yet
        // initViews still runs.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new FetcherAddSubmitClickListener(this));
        }
        initViews();
    }

    private void injectExtras_() {
        // Without any extras nothing is copied, and the three owner fields keep their defaults.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("ownerAddress")) {
                ownerAddress = extras_.getString("ownerAddress");
            }
            if (extras_.containsKey("ownerAddressId")) {
                // Read with getInt, which gives 0 when the stored value is not an int; a missing
                // key leaves the field untouched.
                ownerAddressId = extras_.getInt("ownerAddressId");
            }
            if (extras_.containsKey("ownerTelephone")) {
                ownerTelephone = extras_.getString("ownerTelephone");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent overwrites only the owner fields whose keys it carries.
        injectExtras_();
    }

}
