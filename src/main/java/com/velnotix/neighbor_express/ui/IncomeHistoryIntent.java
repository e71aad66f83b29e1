/*
 * Builds an intent for IncomeHistoryActivity_. startForResult launches it from a support fragment,
 * then a platform fragment, and otherwise from the builder's context.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class IncomeHistoryIntent extends ActivityIntentBuilder {

    public IncomeHistoryIntent(Context context) {
    super(context, IncomeHistoryActivity_.class);
    }

    private Fragment fragment;
    private android.support.v4.app.Fragment resultHandler;

    /**
     * The support fragment is checked first, so the result is delivered to it when both fragments
     * are set.
     */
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

}
