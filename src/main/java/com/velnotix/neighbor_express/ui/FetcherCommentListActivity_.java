/*
 * Sets up the screen listing comments on one fetcher. init_ copies fetcher_id into fetcherId
 * before the parent's onCreate, and the layout is set afterwards. onViewChanged then binds the
 * header views and the RecyclerView, wires openAddComment and calls initViews. When a started
 * screen returns under request code 10002, onActivityResult passes its result code to
 * onAddCommentResult.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fetcher comment screen: reads the "fetcher_id" extra, binds the header and the list, wires the
 * add view and handles the add screen's result.
 */
public final class FetcherCommentListActivity_
    extends FetcherCommentListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Registered listeners are collected here only while onCreate has this notifier swapped in as
     * the current one.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The prior notifier is restored before setContentView. The override notifies this
        // instance's notifier directly, so binding still happens.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fetcher_comment_list);
    }

    private void init_(Bundle savedInstanceState) {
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

    /**
     * Returns a builder for the intent that opens this screen.
     */
    public static FetcherCommentListIntentBuilder intent(Context context) {
        // Callers build the launch intent through this; the fetcher_id extra read in injectExtras_
        // is what selects the fetcher.
        return new FetcherCommentListIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first back press is forwarded to onBackPressed manually.
        // Auto-repeats are ignored, and super.onKeyDown still runs.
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
        nicknameText = ((TextView) hasViews.findViewById(R.id.nicknameText));
        lastNameText = ((TextView) hasViews.findViewById(R.id.lastNameText));
        historyCountText = ((TextView) hasViews.findViewById(R.id.historyCountText));
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        addressText = ((TextView) hasViews.findViewById(R.id.addressText));
        businessTimeText = ((TextView) hasViews.findViewById(R.id.businessTimeText));
        avatarImage = ((ImageView) hasViews.findViewById(R.id.avatarImage));
        userTypeImage = ((ImageView) hasViews.findViewById(R.id.userTypeImage));
        scoreLevelImage = ((ImageView) hasViews.findViewById(R.id.scoreLevelImage));
        levelImage = ((ImageView) hasViews.findViewById(R.id.levelImage));
        businessTimeContainer = ((LinearLayout) hasViews.findViewById(R.id.businessTimeContainer));
        // commentList is bound like the other views; if the id is missing it stays null, and
        // initViews then sees null.
        commentList = ((RecyclerView) hasViews.findViewById(R.id.commentList));
        {
            // Only the click matters here, so the view is not stored in a field.
            View view = hasViews.findViewById(R.id.openAddComment);
            if (view!= null) {
                view.setOnClickListener(new FetcherCommentListClickListener(this));
            }
        }
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("fetcher_id")) {
                // Missing extras or a missing key leave fetcherId at its earlier value rather than
                // clearing it.
                fetcherId = extras_.getString("fetcher_id");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replacement intent changes fetcherId only if it carries fetcher_id.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first; only then is 10002 matched.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 10002 goes to onAddCommentResult with only the result code. The data
            // intent is dropped, and any other request code is ignored.
            case 10002:
                onAddCommentResult(resultCode);
                break;
            default:
                break;
        }
    }

}
