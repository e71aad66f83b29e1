/*
 * Builds the intent that opens the comment-adding screen and starts it for a result through a
 * support fragment if one is set, otherwise a platform fragment, otherwise the builder's context.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FetcherCommentAddIntentBuilder extends ActivityIntentBuilder {

    private Fragment fragment;
    private android.support.v4.app.Fragment resultStarter;

    public FetcherCommentAddIntentBuilder(Context context) {
        super(context, FetcherCommentAddActivity_.class);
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

    /**
     * Puts the id under the "fetcher_id" key; the cast keeps the chain typed as this builder.
     */
    public FetcherCommentAddIntentBuilder withFetcherId(String value) {
        return (FetcherCommentAddIntentBuilder) super.extra("fetcher_id", value);
    }

}
