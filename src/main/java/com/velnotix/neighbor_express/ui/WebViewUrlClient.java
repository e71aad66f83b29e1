/*
 * Keeps link navigation inside the WebView. Each requested URL is loaded into the same view and
 * true is returned, so the WebView does not hand the link elsewhere.
 */
package com.velnotix.neighbor_express.ui;

import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
  final WebViewActivity activity;
  WebViewUrlClient(WebViewActivity activity) {
    this.activity = activity;
  }
  @Override()
  public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
      view.loadUrl(url);
      return true;
  }
}
