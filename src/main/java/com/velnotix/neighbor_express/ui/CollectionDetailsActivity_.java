/*
 * Wires the collection details screen: it reads a "phone" extra into CollectionDetailsActivity and
 * binds a phone label and a tips label. Clicks are routed to onCallClick, onPositionClick or two
 * listener objects, and then initViews runs. The extra is loaded while the activity registers on
 * its own notifier, before the parent's onCreate. Inflating activity_collection_details afterwards
 * fires onViewChanged, and setIntent reloads the extra.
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

public final class CollectionDetailsActivity_ extends CollectionDetailsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflated after the parent's onCreate, which fires onViewChanged and so runs initViews
        // with phone already set.
        setContentView(R.layout.activity_collection_details);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loading here puts phone in place before super.onCreate runs.
        loadIntentExtras();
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

    public static CollectionDetailsActivityBuilder create(Context context) {
        return new CollectionDetailsActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels under 5 a first back press (repeat count 0) calls onBackPressed, then
        // super handles the key.
        if (SdkVersionHelper.getSdkInt()<5) {                if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {      onBackPressed(); }    }
        return super.onKeyDown(keyCode, event) ;    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneText = ((TextView) hasViews.findViewById(R.id.phone));
        // The "tips" id binds hintText, which gets no click handler.
        hintText = ((TextView) hasViews.findViewById(R.id.tips));
        // phoneText is both a bound field and a click target; its click places a call, as does the
        // separate phoneTips view.
        if (phoneText!= null) {
            phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionDetailsActivity_.this.onCallClick();
                }
            });
        }
        View view_phoneTips = hasViews.findViewById(R.id.phoneTips);
        if (view_phoneTips!= null) {
            view_phoneTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionDetailsActivity_.this.onCallClick();
                }
            });
        }
        View view_position = hasViews.findViewById(R.id.position);
        if (view_position!= null) {
            view_position.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the position view calls onPositionClick; no field holds this view.
                    CollectionDetailsActivity_.this.onPositionClick();
                }
            });
        }
        View view_call_icon = hasViews.findViewById(R.id.call_icon);
        if (view_call_icon!= null) {
            // Both remaining views get named listener objects built with this activity instead of
            // inline handlers. Each is attached only if its id is present.
            view_call_icon.setOnClickListener(new CollectionDetailsCallClickListener(this));
        }
        View view_call_text = hasViews.findViewById(R.id.call_text);
        if (view_call_text!= null) {
            view_call_text.setOnClickListener(new CollectionDetailsCallButtonListener(this));
        }
        initViews();
    }

    private void loadIntentExtras() {
        // No extras, or extras without "phone", leave phone unchanged; a non-string value under
        // that key makes getString return null.
        Bundle extras_ = this.getIntent().getExtras();
        if ((extras_!= null)) {
            if (extras_.containsKey("phone")) {
                phone = extras_.getString("phone");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloads phone from the new intent; onViewChanged and initViews are not rerun.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

}
