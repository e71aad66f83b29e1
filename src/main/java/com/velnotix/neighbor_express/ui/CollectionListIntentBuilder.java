/*
 * Collects extras for an intent to CollectionListActivity_ and starts it, either plainly or for a
 * result. Several setters store under a key other than their own name: buildingName writes
 * "address", hideAction writes "fromPositionPage", ownerListJson writes "list", telephone writes
 * "phone" and levelCode writes "acceptLevel". A reader of the extras must use those keys.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that opens CollectionListActivity_. Each extra method stores one extra under a
 * fixed string key, which the target must read by the same name, and returns this builder.
 */
public class CollectionListIntentBuilder extends ActivityIntentBuilder<CollectionListIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment resultStarter;

    public CollectionListIntentBuilder(Context context) {
        super(context, CollectionListActivity_.class);
    }

    /**
     * Launches from the support fragment when one is set, else from the framework fragment, else
     * from the context through the base class, so the result returns to whichever of these
     * launched it.
     */
    @Override
    public void startForResult(int requestCode) {
        if (resultStarter != null) {
            resultStarter.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public CollectionListIntentBuilder buildingReposition(boolean buildingReposition) {
        return (CollectionListIntentBuilder) super.extra("buildingReposition", buildingReposition);
    }

    public CollectionListIntentBuilder buildingName(String address) {
        return (CollectionListIntentBuilder) super.extra("address", address);
    }

    /**
     * Set room number.
     *
     * @return The {@link CollectionListIntentBuilder} instance
     */
    public CollectionListIntentBuilder unitName(String room) {
        return (CollectionListIntentBuilder) super.extra("room", room);
    }

    public CollectionListIntentBuilder hideAction(boolean fromPositionPage) {
        return (CollectionListIntentBuilder) super.extra("fromPositionPage", fromPositionPage);
    }

    public CollectionListIntentBuilder ownerListJson(String list) {
        return (CollectionListIntentBuilder) super.extra("list", list);
    }

    public CollectionListIntentBuilder telephone(String phone) {
        return (CollectionListIntentBuilder) super.extra("phone", phone);
    }

    /**
     * Stored as an int extra, so the target must read "acceptLevel" with an int getter; a string
     * read of that key finds nothing.
     */
    public CollectionListIntentBuilder levelCode(int acceptLevel) {
        return (CollectionListIntentBuilder) super.extra("acceptLevel", acceptLevel);
    }

    public CollectionListIntentBuilder addressId(int addressId) {
        return (CollectionListIntentBuilder) super.extra("addressId", addressId);
    }
}
