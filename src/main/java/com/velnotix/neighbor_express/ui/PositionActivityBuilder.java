/*
 * Builds the intent that opens PositionActivity_, adding the buildingReGps, acceptLevel and phone
 * extras through chained calls that each return this builder. startForResult picks who launches
 * the activity: the support fragment host if it is set, otherwise the platform fragment, otherwise
 * the context through the base builder. The result then returns to whichever of them started it.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Intent builder.
 */
public class PositionActivityBuilder
    extends ActivityIntentBuilder
{

    private Fragment fragment;

    private android.support.v4.app.Fragment activityHost;

    public PositionActivityBuilder(Context context) {
        super(context, PositionActivity_.class);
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

    public PositionActivityBuilder withBuildingReGps(boolean buildingReGps) {
        // The cast is needed because extra returns the base builder type. The extra's key is the
        // same name as the parameter.
        return ((PositionActivityBuilder) super.extra("buildingReGps", buildingReGps));
    }

    public PositionActivityBuilder withAcceptLevel(int acceptLevel) {
        return ((PositionActivityBuilder) super.extra("acceptLevel", acceptLevel));
    }

    public PositionActivityBuilder withPhone(String phone) {
        return ((PositionActivityBuilder) super.extra("phone", phone));
    }

}
