/*
 * Builds the intent that opens the fetcher comment list and starts it for a result through a
 * support fragment if one is set, otherwise a platform fragment, otherwise the builder's context.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FetcherCommentListIntentBuilder extends ActivityIntentBuilder {

    private Fragment fragment;
    private android.support.v4.app.Fragment resultStarter;

    public FetcherCommentListIntentBuilder(Context context) {
        super(context, FetcherCommentListActivity_.class);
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

    public FetcherCommentListIntentBuilder withFetcherId(String value) {
        return (FetcherCommentListIntentBuilder) super.extra("fetcher_id", value);
    }

}
