/*
 * Builds the Intent for WebViewActivity_. withTitle and withUrl store extras under "title" and
 * "url", matching the activity's fields of the same names. startForResult launches from the
 * support fragment if set, else the platform fragment, else the base builder.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Fragment;
import android.content.Context;

public class WebViewActivityBuilder
		extends org.androidannotations.api.builder.ActivityIntentBuilder {
	private Fragment fragment;
	private android.support.v4.app.Fragment resultHandler;

	public WebViewActivityBuilder(Context context) {
		super(context, WebViewActivity_.class);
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

	/**
	 * Each setter returns this builder, cast back from the base extra call, so calls chain as in
	 * WalletActivity.
	 */
	public WebViewActivityBuilder withTitle(String title) {
		return (WebViewActivityBuilder) super.extra("title", title);
	}

	public WebViewActivityBuilder withUrl(String url) {
		return (WebViewActivityBuilder) super.extra("url", url);
	}

}
