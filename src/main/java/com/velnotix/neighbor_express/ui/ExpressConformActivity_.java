/*
 * Sets up the screen in a fixed order. onCreate makes this instance's notifier the current one,
 * registers the activity on it and copies the intent extras into fields, so the parent's onCreate
 * already sees them; it then restores the previous notifier and sets the layout. Every
 * setContentView overload fires the notifier, which calls onViewChanged to bind views, attach
 * listeners that call back into this activity and finally run initViews. navigateToSearch is
 * deferred on a main-thread handler and later reaches the parent's version through a static
 * bridge.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the count, tracking-number and time views, wires their clicks and the count watcher,
 * reads the seven extras before the parent's onCreate, and delays navigateToSearch.
 */
public final class ExpressConformActivity_ extends ExpressConformActivity implements HasViews, OnViewChangedListener {

    /**
     * This notifier belongs to this activity and only collects listeners registered while it is
     * the current notifier, which is why onCreate swaps it in first.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The handler is bound to the main looper, so tasks posted here run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current before, so it can be put back once the parent's
        // onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        // The parent's onCreate runs after the extras are copied in, so it can read id, phone and
        // the other fields.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. The call still reaches onViewChanged
        // because the override notifies viewChangedNotifier_ directly.
        setContentView(R.layout.activity_express_conform);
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

    public static ExpressConformIntentBuilder intent(Context context) {
        return new ExpressConformIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is passed to onBackPressed by hand. Only the first press
        // counts, auto-repeats are skipped, and the key still goes on to the parent.
        if (SdkVersionHelper.getSdkInt()<5) {                if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {      onBackPressed(); }    }
        return super.onKeyDown(keyCode, event) ;    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        countRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.countRadioGroup));
        countEdit = ((EditText) hasViews.findViewById(R.id.countEdit));
        logisticsNoEdit = ((EditText) hasViews.findViewById(R.id.logisticsNoEdit));
        submitButton = ((Button) hasViews.findViewById(R.id.submitButton));
        logisticsContainer = ((LinearLayout) hasViews.findViewById(R.id.logisticsContainer));
        beginTimeText = ((TextView) hasViews.findViewById(R.id.beginTimeText));
        endTimeText = ((TextView) hasViews.findViewById(R.id.endTimeText));
        if (beginTimeText!= null) {
            beginTimeText.setOnClickListener(new ExpressConformBeginTimeClickListener(this));
        }
        if (endTimeText!= null) {
            endTimeText.setOnClickListener(new ExpressConformEndTimeClickListener(this));
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new ExpressConformSubmitClickListener(this));
        }
        View view_onScanClick = hasViews.findViewById(R.id.onScanClick);
        if (view_onScanClick!= null) {
            view_onScanClick.setOnClickListener(new ExpressConformScanClickListener(this));
        }
        View view_onAddOrderClick = hasViews.findViewById(R.id.onAddOrderClick);
        if (view_onAddOrderClick!= null) {
            view_onAddOrderClick.setOnClickListener(new ExpressConformAddOrderClickListener(this));
        }
        if (countEdit!= null) {
            countEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Called on every edit while the text is changing, and passes the EditText
                    // itself rather than the changed characters.
                    ExpressConformActivity_.this.onCountChanged(countEdit);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Runs last, after every view is bound and every listener attached, so it can use all of
        // them.
        initViews();
    }

    private void injectExtras_() {
        // getExtras gives null for an intent without extras; then every field keeps its previous
        // value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                id = extras_.getString("id");
            }
            if (extras_.containsKey("phone")) {
                phone = extras_.getString("phone");
            }
            if (extras_.containsKey("proxyAddress")) {
                proxyAddress = extras_.getString("proxyAddress");
            }
            if (extras_.containsKey("name")) {
                name = extras_.getString("name");
            }
            if (extras_.containsKey("room")) {
                room = extras_.getString("room");
            }
            if (extras_.containsKey("address")) {
                address = extras_.getString("address");
            }
            if (extras_.containsKey("buildingReposition")) {
                buildingReposition = extras_.getBoolean("buildingReposition");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-copies extras from the new intent. Keys absent from it leave the values taken from
        // the earlier intent in place.
        injectExtras_();
    }

    @Override
    void navigateToSearch() {
        // The parent's implementation runs 1500 ms later on the main thread, and each call
        // schedules its own run.
        handler_.postDelayed(new ExpressConformNavigateRunnable(this), 1500);
    }

    // ExpressConformNavigateRunnable calls this to reach the parent's navigateToSearch.
    static void invokeSuperNavigateToSearch(ExpressConformActivity_ activity) {
        // The call goes through the private helper because only code inside this class can make
        // the super call. Calling activity.navigateToSearch here would just post yet another
        // delayed task.
        activity.superNavigateToSearch();
    }

    private void superNavigateToSearch() {
        super.navigateToSearch();
    }

}
