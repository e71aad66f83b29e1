/*
 * Prepares the collection list screen of CollectionListActivity. Eight extras describing a
 * building, unit and phone are copied into fields, and nine views are bound. Clicks route to
 * openComment, openPosition, openFetcher, callPhone or a CallClickListener before initViews runs.
 * Extras are read during listener registration, ahead of the parent's onCreate, and again on
 * setIntent. The layout activity_collection_list is inflated after the parent returns, which fires
 * onViewChanged.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectionListActivity_ extends CollectionListActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity; it is the current notifier only inside onCreate, which is when
     * onViewChanged is attached.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflated after super.onCreate, so the bound fields and initViews come after the parent's
        // own setup.
        setContentView(R.layout.activity_collection_list);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras load inside registration, before super.onCreate, so the parent's onCreate can
        // read buildingReposition, buildingName and the other extra fields.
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
     * Each call returns a fresh launch builder for context.
     */
    public static CollectionListIntentBuilder create(Context context) {
        return new CollectionListIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 a first back press also calls onBackPressed; the key always reaches
        // super.
        if (SdkVersionHelper.getSdkInt()<5) {                if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {      onBackPressed(); }    }
        return super.onKeyDown(keyCode, event) ;    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids differ from field names: buildingGps, tips, acceptLevel, empty, uComment and area
        // fill positionButton, detailView, levelIcon, hintView, photoView and nameView. A missing
        // id leaves the field null.
        positionButton = ((ImageView) hasViews.findViewById(R.id.buildingGps));
        detailView = ((TextView) hasViews.findViewById(R.id.tips));
        levelIcon = ((ImageView) hasViews.findViewById(R.id.acceptLevel));
        hintView = ((TextView) hasViews.findViewById(R.id.empty));
        callButton = ((Button) hasViews.findViewById(R.id.call));
        photoView = ((ImageView) hasViews.findViewById(R.id.uComment));
        phoneView = ((TextView) hasViews.findViewById(R.id.phone));
        nameView = ((TextView) hasViews.findViewById(R.id.area));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recyclerView));
        // Each listener below is attached only when its view exists, so a layout lacking an id
        // simply loses that action.
        if (photoView!= null) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionListActivity_.this.openComment();
                }
            });
        }
        if (positionButton!= null) {
            positionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionListActivity_.this.openPosition();
                }
            });
        }
        // The addFetcher view is looked up only to attach openFetcher and is not kept.
        View view_addFetcher = hasViews.findViewById(R.id.addFetcher);
        if (view_addFetcher!= null) {
            view_addFetcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionListActivity_.this.openFetcher();
                }
            });
        }
        // phoneView, the phoneTips view, callButton and nameView all lead to callPhone.
        if (phoneView!= null) {
            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionListActivity_.this.callPhone();
                }
            });
        }
        View view_phoneTips = hasViews.findViewById(R.id.phoneTips);
        if (view_phoneTips!= null) {
            view_phoneTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionListActivity_.this.callPhone();
                }
            });
        }
        if (callButton!= null) {
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionListActivity_.this.callPhone();
                }
            });
        }
        if (nameView!= null) {
            // nameView gets a named CallClickListener built with this activity rather than an
            // inline handler.
            nameView.setOnClickListener(new CallClickListener(this));
        }
        // initViews runs after all listeners are set, whether or not every view was found.
        initViews();
    }

    private void injectExtras_() {
        // Extras absent entirely leave all eight fields as they were; each key below is applied
        // only if present.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Keys and fields do not match by name: "fromPositionPage" fills hideAction and
            // "list" fills ownerListJson.
            if (extras_.containsKey("buildingReposition")) {
                // getBoolean yields false if the key holds a non-boolean value, so a mistyped
                // extra turns buildingReposition off rather than failing.
                buildingReposition = extras_.getBoolean("buildingReposition");
            }
            if (extras_.containsKey("address")) {
                // "address" fills buildingName, "room" fills unitName and "phone" fills telephone.
                buildingName = extras_.getString("address");
            }
            if (extras_.containsKey("room")) {
                unitName = extras_.getString("room");
            }
            if (extras_.containsKey("fromPositionPage")) {
                hideAction = extras_.getBoolean("fromPositionPage");
            }
            if (extras_.containsKey("list")) {
                ownerListJson = extras_.getString("list");
            }
            if (extras_.containsKey("phone")) {
                telephone = extras_.getString("phone");
            }
            if (extras_.containsKey("acceptLevel")) {
                // getInt yields 0 when the value is not an int, for both levelCode and addressId.
                levelCode = extras_.getInt("acceptLevel");
            }
            if (extras_.containsKey("addressId")) {
                addressId = extras_.getInt("addressId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the eight extras from the new intent without rebinding views or calling
        // initViews again.
        super.setIntent(newIntent);
        injectExtras_();
    }

}
