/*
 * Binds the building-selection screen's two LinearLayouts, two TableLayouts, ScrollView,
 * RecyclerView, address text and submit button, then calls initViews. Click listeners go on the
 * address text and the submit button. Before the superclass onCreate, the code registers for
 * view-changed callbacks, reads two pixel dimensions from resources, and reads buildingReGps,
 * acceptLevel and phone from the intent extras, so the superclass sees them set. setIntent
 * re-reads the extras for a new intent, and createIntent returns a PositionActivityBuilder.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionActivity_
    extends BuildingSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This instance's notifier; the swap in onCreate makes this activity its only registered
     * listener.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate. Moving it later would leave the dimensions and extras unset
        // during the superclass onCreate.
        initDimensionsAndExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_position);
    }

    private void initDimensionsAndExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // getDimension returns pixels as a float, already scaled for the device's display metrics.
        radioButtonWidth = resources_.getDimension(R.dimen.building_radio_button_width);
        buildingWidth = resources_.getDimension(R.dimen.building_width);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds all eight fields and calls initViews again.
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
     * Static entry point returning a PositionActivityBuilder built around the given context.
     */
    public static PositionActivityBuilder createIntent(Context context) {
        return new PositionActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, the first back key-down calls onBackPressed; repeats are skipped
        // and super.onKeyDown always runs.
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
        roomFormContainer = ((LinearLayout) hasViews.findViewById(R.id.linearLayout));
        buildingTable = ((TableLayout) hasViews.findViewById(R.id.tableLayout));
        addressText = ((TextView) hasViews.findViewById(R.id.senderTips));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recyclerView));
        submitButton = ((Button) hasViews.findViewById(R.id.ok));
        subAreaContainer = ((LinearLayout) hasViews.findViewById(R.id.ladderLayout));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.scrollView));
        subAreaTable = ((TableLayout) hasViews.findViewById(R.id.ladders));
        // Each listener needs its view to be present in the layout; findViewById yields null
        // otherwise, and that listener is skipped.
        if (addressText!= null) {
            addressText.setOnClickListener(new PositionAddressClickListener(this));
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new PositionSubmitClickListener(this));
        }
        // Called once all eight fields and both listeners are set.
        initViews();
    }

    private void readIntentExtras() {
        // With no extras, all three fields keep their current values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("buildingReGps")) {
                buildingReGps = extras_.getBoolean("buildingReGps");
            }
            if (extras_.containsKey("acceptLevel")) {
                acceptLevel = extras_.getInt("acceptLevel");
            }
            // The extra key is phone while the field is telephone, so a caller must put the value
            // under phone for it to arrive.
            if (extras_.containsKey("phone")) {
                telephone = extras_.getString("phone");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras of the new intent; keys it lacks leave the earlier values in place.
        readIntentExtras();
    }

}
