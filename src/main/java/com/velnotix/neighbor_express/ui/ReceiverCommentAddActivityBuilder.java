/*
 * Builds the intent that opens ReceiverCommentAddActivity_, adding address, acceptLevel and phone
 * extras through chained calls that each return this builder. startForResult picks who launches
 * the activity: the support fragment host first, then the platform fragment, then the context
 * through the base builder.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Intent builder.
 */
public class ReceiverCommentAddActivityBuilder
    extends ActivityIntentBuilder
{

    private Fragment fragment;

    private android.support.v4.app.Fragment activityHost;

    public ReceiverCommentAddActivityBuilder(Context context) {
        super(context, ReceiverCommentAddActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (activityHost!= null) {
            activityHost.startActivityForResult(intent, requestCode);
            return;
        }
        if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public ReceiverCommentAddActivityBuilder withAddress(String address) {
        // Each extra is stored under the value's name with an E prefix, for example EAddress for
        // the address.
        return ((ReceiverCommentAddActivityBuilder) super.extra("EAddress", address));
    }

    public ReceiverCommentAddActivityBuilder withAcceptLevel(int acceptLevel) {
        return ((ReceiverCommentAddActivityBuilder) super.extra("EAcceptLevel", acceptLevel));
    }

    public ReceiverCommentAddActivityBuilder withPhone(String phone) {
        return ((ReceiverCommentAddActivityBuilder) super.extra("EPhone", phone));
    }

}
