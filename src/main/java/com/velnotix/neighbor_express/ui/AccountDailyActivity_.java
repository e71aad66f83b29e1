/*
 * Shows the daily account screen: it copies three string extras into fields of
 * AccountDailyActivity, inflates activity_account_daily, and binds a scroll view, two layouts and
 * a count label before calling initViews. Extras are read during onCreate and again whenever
 * setIntent is called. Views are bound each time setContentView fires the notifier.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.view.BorderScrollView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountDailyActivity_ extends AccountDailyActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity; onViewChanged is attached to it while it is the current notifier
     * inside onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflated after the parent's onCreate returns, so onViewChanged and initViews run after
        // it, with the extras already in place.
        setContentView(R.layout.activity_account_daily);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are copied before super.onCreate, so the parent's onCreate already sees dataApi,
        // title and orderCount.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 an unrepeated back press also triggers onBackPressed before super
        // handles the key.
        if (SdkVersionHelper.getSdkInt()<5) {                if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {      onBackPressed(); }    }
        return super.onKeyDown(keyCode, event) ;    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        scrollView = ((BorderScrollView) hasViews.findViewById(R.id.scrollView));
        blankLayout = ((LinearLayout) hasViews.findViewById(R.id.blankLayout));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.linearLayout));
        // The "total" id binds countText and "linearLayout" binds contentLayout; a missing id
        // leaves that field null.
        countText = ((TextView) hasViews.findViewById(R.id.total));
        initViews();
    }

    private void injectExtras_() {
        // With no extras at all, dataApi, title and orderCount keep whatever values they had.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // Extra keys differ from field names: "totalNum" fills orderCount. A missing key leaves
            // its field unchanged.
            if (extras_.containsKey("dataApi")) {
                dataApi = extras_.getString("dataApi");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("totalNum")) {
                orderCount = extras_.getString("totalNum");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the new intent only; views are not rebound and initViews does not
        // run again.
        super.setIntent(newIntent);
        injectExtras_();
    }

}
