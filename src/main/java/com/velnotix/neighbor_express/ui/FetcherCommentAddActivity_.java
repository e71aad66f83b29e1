/*
 * Builds the add-comment screen with the same notifier sequence as its siblings. init_ registers
 * the activity and copies the fetcher id before the parent's onCreate. Setting the layout then
 * triggers onViewChanged, which binds the fetcher header and comment field, attaches the ok
 * listener and calls initViews.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Add-comment screen for a fetcher: reads the "fetcher_id" extra, binds the header and the comment
 * field, and wires the ok view.
 */
public final class FetcherCommentAddActivity_
    extends FetcherCommentAddActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier only collects listeners while it is the current notifier, which is why
     * onCreate swaps it in before init_.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ must run before the parent's onCreate, so the listener lands on this notifier and
        // toUserId is already set while the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout reaches onViewChanged through the setContentView(int) override below.
        setContentView(R.layout.activity_fetcher_comment_add);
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
    public static FetcherCommentAddIntentBuilder createIntent(Context context) {
        // Unlike the sibling screens, the factory here is named createIntent rather than intent.
        return new FetcherCommentAddIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms below API level 5 a first back press is sent to onBackPressed by hand.
        // Repeats are skipped, and the parent still receives the key.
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
        nameText = ((TextView) hasViews.findViewById(R.id.nameText));
        lastNameText = ((TextView) hasViews.findViewById(R.id.lastNameText));
        fetchingHistoryText = ((TextView) hasViews.findViewById(R.id.fetchingHistoryText));
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        addressText = ((TextView) hasViews.findViewById(R.id.addressText));
        latestBusinessText = ((TextView) hasViews.findViewById(R.id.latestBusinessText));
        headImage = ((ImageView) hasViews.findViewById(R.id.headImage));
        userTypeImage = ((ImageView) hasViews.findViewById(R.id.userTypeImage));
        scoreLevelImage = ((ImageView) hasViews.findViewById(R.id.scoreLevelImage));
        levelImage = ((ImageView) hasViews.findViewById(R.id.levelImage));
        businessTimeLayout = ((LinearLayout) hasViews.findViewById(R.id.businessTimeLayout));
        // commentEdit is also the anchor FetcherCommentSubmitCallback uses for its failure
        // snackbar.
        commentEdit = ((EditText) hasViews.findViewById(R.id.commentEdit));
        {
            // The ok view is looked up only to attach its listener; no field keeps it.
            View view = hasViews.findViewById(R.id.ok);
            if (view!= null) {
                view.setOnClickListener(new FetcherCommentAddOkClickListener(this));
            }
        }
        // Runs after all bindings, whether or not each id was found in the layout.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("fetcher_id")) {
                // The extra key is fetcher_id, but it fills toUserId. A missing key or missing
                // extras bundle leaves the field as it was.
                toUserId = extras_.getString("fetcher_id");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads fetcher_id from the replacement intent, so toUserId follows it when the key is
        // present.
        injectExtras_();
    }

}
