/*
 * Binds the comment list screen's address text, RecyclerView, level image and phone text, attaches
 * a listener to the add view, then calls initViews. It reads address, acceptLevel and phone from
 * the EAddress, EAcceptLevel and EPhone extras before the superclass onCreate and on every
 * setIntent. Activity results with request code 10001 go to onAddCommentResult along with their
 * result code. Results with any other code only reach the superclass handler.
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
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiverCommentListActivity_
    extends ReceiverCommentListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewChangedNotifier_ scopes the registration made next to this instance; the
        // old notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_receiver_comment_list);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so the extras are already in their fields during the
        // superclass onCreate.
        readExtras();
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

    public static ReceiverCommentListActivityBuilder createIntent(Context context) {
        // Static entry point returning a ReceiverCommentListActivityBuilder built around the given
        // context.
        return new ReceiverCommentListActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a non-repeating back key-down calls onBackPressed, and then
        // super.onKeyDown runs as usual.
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
        addressView = ((TextView) hasViews.findViewById(R.id.area));
        commentList = ((RecyclerView) hasViews.findViewById(R.id.recyclerView));
        levelImage = ((ImageView) hasViews.findViewById(R.id.acceptLevel));
        phoneView = ((TextView) hasViews.findViewById(R.id.phone));
        {
            // Kept in a local because only its listener is needed; the listener is skipped if the
            // layout has no add id.
            View view = hasViews.findViewById(R.id.add);
            if (view!= null) {
                view.setOnClickListener(new ReceiverCommentListClickListener(this));
            }
        }
        // Called after binding, so initViews can use commentList and the three info views.
        initViews();
    }

    private void readExtras() {
        // Each key is copied only if present; with no extras at all, the fields keep their values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("EAddress")) {
                address = extras_.getString("EAddress");
            }
            if (extras_.containsKey("EAcceptLevel")) {
                acceptLevel = extras_.getInt("EAcceptLevel");
            }
            if (extras_.containsKey("EPhone")) {
                phone = extras_.getString("EPhone");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Refreshes the three fields from the new intent, keeping old values for any key it lacks.
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every request code. For example, a result for 10001 passes only its
        // resultCode on, and the data intent is not used here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001:
                onAddCommentResult(resultCode);
                break;
            default:
                break;
        }
    }

}
