/*
 * Wraps another AjaxCallback so that each reply goes first to BaseActivity.handleResponse. It
 * passes the url, the response cast to JSONObject, the status and the wrapped callback, and
 * handleResponse decides what follows.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class ResponseDelegateCallback extends AjaxCallback {
  final BaseActivity activity;
  final AjaxCallback callback;
  ResponseDelegateCallback(BaseActivity activity,AjaxCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }
  @Override
  public void callback(String url, Object response, AjaxStatus status) {
    onJsonResponse(url, (JSONObject) response, status);
  }
  public void onJsonResponse(String url, JSONObject response, AjaxStatus status) {
      activity.handleResponse(url, response, status, callback);
  }
}
