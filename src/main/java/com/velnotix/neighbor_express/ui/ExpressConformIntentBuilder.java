/*
 * Builds the Intent that opens ExpressConformActivity_. Each setter stores one extra whose key
 * must equal the name of the matching @Extra field in ExpressConformActivity, or the value is not
 * injected. Setters return the builder so calls chain, as returnToConform does before calling
 * start.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ExpressConformIntentBuilder extends ActivityIntentBuilder<ExpressConformIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment resultLauncher;

    public ExpressConformIntentBuilder(Context context) {
        super(context, ExpressConformActivity_.class);
    }

    /**
     * Launches through the support fragment if one is set, else through the platform fragment,
     * else through the context. The result is then delivered to whichever of these started the
     * activity.
     */
    @Override
    public void startForResult(int requestCode) {
        if (resultLauncher != null) {
            resultLauncher.startActivityForResult(intent, requestCode);
        } else if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    /**
     * The activity strips U+0020 spaces from this value before showing it in the confirm dialog.
     */
    public ExpressConformIntentBuilder proxyAddress(String proxyAddress) {
        return (ExpressConformIntentBuilder) super.extra("proxyAddress", proxyAddress);
    }

    public ExpressConformIntentBuilder name(String name) {
        return (ExpressConformIntentBuilder) super.extra("name", name);
    }

    public ExpressConformIntentBuilder room(String room) {
        return (ExpressConformIntentBuilder) super.extra("room", room);
    }

    public ExpressConformIntentBuilder address(String address) {
        return (ExpressConformIntentBuilder) super.extra("address", address);
    }

    public ExpressConformIntentBuilder phone(String phone) {
        return (ExpressConformIntentBuilder) super.extra("phone", phone);
    }

    public ExpressConformIntentBuilder id(String id) {
        return (ExpressConformIntentBuilder) super.extra("id", id);
    }

    /**
     * When this setter is not called, the activity keeps its field default of false.
     */
    public ExpressConformIntentBuilder buildingReposition(boolean buildingReposition) {
        return (ExpressConformIntentBuilder) super.extra("buildingReposition", buildingReposition);
    }

}
