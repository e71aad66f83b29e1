/*
 * Turns the demo layout into a menu. After the parent's onCreate it inflates activity_demo, and
 * the resulting onViewChanged attaches click handlers that send each of ten views to a navigation
 * method of DemoActivity. No view is stored in a field, and no initViews call follows. Calling any
 * setContentView overload again repeats the lookups and attaches fresh handlers to the new views.
 */
package com.velnotix.neighbor_express.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass of DemoActivity that adds lifecycle hooks and click wiring only; it reads no
 * extras and offers no launch builder.
 */
public final class DemoActivity_ extends DemoActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity; it collects only this activity's onViewChanged, registered while
     * onCreate makes it current.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is held so it can be restored right after super.onCreate,
        // keeping later registrations out of this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires the notifier, which attaches the click handlers below.
        setContentView(R.layout.activity_demo);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload inflates through the parent, then notifies so onViewChanged rewires the
        // new hierarchy; without the notify, the new views would have no handlers.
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
        // Below SDK level 5 an unrepeated back press calls onBackPressed, and the key is still
        // passed to super.
        if (SdkVersionHelper.getSdkInt()<5) {                if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {      onBackPressed(); }    }
        return super.onKeyDown(keyCode, event) ;    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up once and skipped if its id is absent, so a layout without it
        // loses only that entry.
        View view_conform = hasViews.findViewById(R.id.conform);
        if (view_conform!= null) {
            // Each handler is a separate anonymous listener holding this activity; the clicked
            // view argument is ignored.
            view_conform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DemoActivity_.this.openExpressConform();
                }
            });
        }
        View view_version = hasViews.findViewById(R.id.version);
        if (view_version!= null) {
            view_version.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DemoActivity_.this.openVersion();
                }
            });
        }
        View view_user = hasViews.findViewById(R.id.user);
        if (view_user!= null) {
            view_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DemoActivity_.this.openHome();
                }
            });
        }
        // Ids do not match method names: phone calls openMain, history calls openHistory, user
        // calls openHome and iShare calls openShare.
        View view_phone = hasViews.findViewById(R.id.phone);
        if (view_phone!= null) {
            view_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DemoActivity_.this.openMain();
                }
            });
        }
        View view_history = hasViews.findViewById(R.id.history);
        if (view_history!= null) {
            view_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DemoActivity_.this.openHistory();
                }
            });
        }
        View view_collectionDetails = hasViews.findViewById(R.id.collectionDetails);
        if (view_collectionDetails!= null) {
            view_collectionDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DemoActivity_.this.openCollectionDetails();
                }
            });
        }
        // position is a plain lookup with no field; its click calls openPosition.
        View view_position = hasViews.findViewById(R.id.position);
        if (view_position!= null) {
            view_position.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DemoActivity_.this.openPosition();
                }
            });
        }
        View view_iShare = hasViews.findViewById(R.id.iShare);
        if (view_iShare!= null) {
            view_iShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DemoActivity_.this.openShare();
                }
            });
        }
        View view_register = hasViews.findViewById(R.id.register);
        if (view_register!= null) {
            view_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DemoActivity_.this.openRegister();
                }
            });
        }
        // login is the last entry, and onViewChanged ends after it without further setup.
        View view_login = hasViews.findViewById(R.id.login);
        if (view_login!= null) {
            view_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DemoActivity_.this.openLogin();
                }
            });
        }
    }

}
