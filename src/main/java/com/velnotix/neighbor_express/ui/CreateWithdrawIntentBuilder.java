/*
 * Builds and starts the intent that opens CreateWithdrawActivity_, carrying no extras of its own.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CreateWithdrawIntentBuilder extends ActivityIntentBuilder<CreateWithdrawIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment resultStarter;

    public CreateWithdrawIntentBuilder(Context context) {
        super(context, CreateWithdrawActivity_.class);
    }

    /**
     * Launches from the support fragment if one is set, then from the framework fragment, and
     * otherwise through the base class from the context, so the result goes back to that launcher.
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

}
