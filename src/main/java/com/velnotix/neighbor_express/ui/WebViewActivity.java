/*
 * Shows a web page in a WebView, using the title and URL passed as extras. loadPage starts loading
 * and installs WebViewUrlClient so that followed links stay in this view. It then enables
 * JavaScript.
 */
package com.velnotix.neighbor_express.ui;

import android.webkit.WebView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_webview)
public class WebViewActivity extends BaseActivity {
	@Extra String title;
	@Extra String url;
	@ViewById WebView webView;

	@AfterViews
	void initViews() {
		// Both extras are set by WebViewActivityBuilder.withTitle and withUrl before the screen
		// starts.
		setToolbarTitle(title);
		loadPage();
	}

	void loadPage() {
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewUrlClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected boolean shouldShowBackButton() {
		return true;
	}

}
