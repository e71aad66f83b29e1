/*
 * Builds the intent for the verified gift-code history screen and starts it for a result through a
 * support fragment if one is set, otherwise a platform fragment, otherwise the builder's context;
 * no extras are added.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class GiftCodeHistoryIntentBuilder extends ActivityIntentBuilder {

    private Fragment fragment;
    private android.support.v4.app.Fragment resultStarter;

    public GiftCodeHistoryIntentBuilder(Context context) {
        super(context, GiftCodeHistoryActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (resultStarter != null) {
            resultStarter.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }

}
