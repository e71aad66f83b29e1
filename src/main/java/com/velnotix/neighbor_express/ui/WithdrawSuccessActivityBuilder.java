/*
 * Builds the Intent for WithdrawSuccessActivity_, carrying the date text under "successDate",
 * which the activity shows in dateText. startForResult launches from the support fragment if set,
 * else the platform fragment, else the base builder. A launch for a result lets the caller receive
 * the RESULT_OK this screen sets on click.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

public class WithdrawSuccessActivityBuilder
		extends org.androidannotations.api.builder.ActivityIntentBuilder {
	private Fragment fragment;
	private android.support.v4.app.Fragment resultHandler;

	public WithdrawSuccessActivityBuilder(Context context) {
		super(context, WithdrawSuccessActivity_.class);
	}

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

	public WithdrawSuccessActivityBuilder withSuccessDate(String successDate) {
		return (WithdrawSuccessActivityBuilder) super.extra("successDate", successDate);
	}

}
