/*
 * Builds the Intent that opens FetcherAddActivity_, with one chainable setter per @Extra field.
 * Each key string must equal its field name for injection to work.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FetcherAddIntentBuilder extends ActivityIntentBuilder<FetcherAddIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment resultLauncher;

    public FetcherAddIntentBuilder(Context context) {
        super(context, FetcherAddActivity_.class);
    }

    /**
     * Launches through the support fragment if set, else the platform fragment, else the context.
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
     * When this extra is omitted, the activity keeps ownerAddressId at 0.
     */
    public FetcherAddIntentBuilder ownerAddressId(int ownerAddressId) {
        return (FetcherAddIntentBuilder) super.extra("ownerAddressId", ownerAddressId);
    }

    public FetcherAddIntentBuilder ownerTelephone(String ownerTelephone) {
        return (FetcherAddIntentBuilder) super.extra("ownerTelephone", ownerTelephone);
    }

    public FetcherAddIntentBuilder ownerAddress(String ownerAddress) {
        return (FetcherAddIntentBuilder) super.extra("ownerAddress", ownerAddress);
    }

}
