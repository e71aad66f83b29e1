/*
 * Binds the add-comment screen's address text, comment input, level image and phone text, attaches
 * a listener to the ok view, then calls initViews. The address, acceptLevel and phone fields come
 * from intent extras under the EAddress, EAcceptLevel and EPhone keys. These are read before the
 * superclass onCreate and again on setIntent. createIntent returns a
 * ReceiverCommentAddActivityBuilder, and setting the activity_receiver_comment_add layout at the
 * end of onCreate triggers the first bind.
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
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiverCommentAddActivity_
    extends ReceiverCommentAddActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while this instance's notifier is current; restoring the
        // previous one afterwards keeps it from collecting other registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_receiver_comment_add);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so the three extras are in their fields when the superclass
        // onCreate runs.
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

    public static ReceiverCommentAddActivityBuilder createIntent(Context context) {
        // Static entry point returning a ReceiverCommentAddActivityBuilder built around the given
        // context.
        return new ReceiverCommentAddActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, the first, non-repeated back key-down calls onBackPressed; the
        // superclass still receives the event.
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
        commentInput = ((EditText) hasViews.findViewById(R.id.newComment));
        levelImage = ((ImageView) hasViews.findViewById(R.id.acceptLevel));
        phoneView = ((TextView) hasViews.findViewById(R.id.phone));
        {
            // The ok view is only needed for its listener, so it is kept in a local; no listener
            // is attached if the id is absent.
            View view = hasViews.findViewById(R.id.ok);
            if (view!= null) {
                view.setOnClickListener(new ReceiverCommentAddClickListener(this));
            }
        }
        // Called after the four fields are bound and the listener is attached.
        initViews();
    }

    private void readExtras() {
        // With no extras, address, acceptLevel and phone keep their current values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("EAddress")) {
                address = extras_.getString("EAddress");
            }
            if (extras_.containsKey("EAcceptLevel")) {
                // The containsKey guard means a missing EAcceptLevel leaves acceptLevel unchanged
                // instead of overwriting it with a default.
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
        // Reads the new intent's extras; keys absent from it leave the earlier values in place.
        readExtras();
    }

}
