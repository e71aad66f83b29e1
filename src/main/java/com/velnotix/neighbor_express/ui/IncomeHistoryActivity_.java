/*
 * Binds the income history screen's toolbar, sum text, SwipyRefreshLayout and RecyclerView to
 * superclass fields, then calls initViews, each time the content view changes. onCreate registers
 * this activity with its own notifier while that notifier is temporarily current, runs the
 * superclass onCreate, and restores the prior notifier. It then sets the activity_income_history
 * layout to trigger the first bind. createIntent hands out an IncomeHistoryIntent for starting the
 * screen.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Income history screen: binds the toolbar, sum text, refresh layout and list, then calls
 * initViews.
 */
public final class IncomeHistoryActivity_
    extends IncomeHistoryBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Carries the view-changed callback to this activity only, since the registration happens
     * while it is the current notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while viewChangedNotifier_ is current. Restoring the old
        // notifier afterwards keeps later registrations elsewhere from landing on this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_income_history);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    /**
     * Static entry point; the returned IncomeHistoryIntent is built around the given context.
     */
    public static IncomeHistoryIntent createIntent(Context context) {
        return new IncomeHistoryIntent(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first, non-repeated back key-down calls onBackPressed directly.
        // Newer levels skip this branch, and the event always continues to the superclass.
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
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        sumText = ((TextView) hasViews.findViewById(R.id.sum));
        refreshLayout = ((SwipyRefreshLayout) hasViews.findViewById(R.id.refreshLayout_grid));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recyclerView));
        // Called after all four fields are assigned; a field whose id is absent from the layout is
        // null at this point.
        initViews();
    }

}
