/*
 * Builds the Intent that opens ChangePwdActivity_ and starts it for a result from a support
 * fragment, a platform fragment, or, when neither is set, through the base builder.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

public class ChangePwdActivityBuilder
		extends org.androidannotations.api.builder.ActivityIntentBuilder {
	private Fragment fragment;
	private android.support.v4.app.Fragment resultHandler;

	public ChangePwdActivityBuilder(Context context) {
		super(context, ChangePwdActivity_.class);
	}

	@Override
	public void startForResult(int requestCode) {
		// The support fragment takes precedence, so its onActivityResult receives the result.
		if (resultHandler != null) {
			resultHandler.startActivityForResult(intent, requestCode);
		} else if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			super.startForResult(requestCode);
		}
	}

}
