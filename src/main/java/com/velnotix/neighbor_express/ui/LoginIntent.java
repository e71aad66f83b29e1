/*
 * Builds the intent that starts LoginActivity_. startForResult launches from a support fragment,
 * then a platform fragment, and otherwise from the context. shouldExit adds the flag that login
 * reads.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class LoginIntent extends ActivityIntentBuilder {

    public LoginIntent(Context context) {
    super(context, LoginActivity_.class);
    }

    private Fragment fragment;
    private android.support.v4.app.Fragment resultHandler;

    @Override
    public void startForResult(int requestCode) {
        if (resultHandler != null) {
            resultHandler.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public LoginIntent shouldExit(boolean shouldExit) {
        return (LoginIntent) super.extra("shouldExit", shouldExit);
    }

}
