package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Passes every reply, cast to JSONObject, to activity.handleResponse along with the wrapped
 * callback. This class never calls that callback itself.
 */
class ResponseDelegateCallback extends BaseResponseHandler {
  final BaseActivity activity;
  final BaseResponseHandler callback;
  ResponseDelegateCallback(BaseActivity activity,BaseResponseHandler callback) {
    this.activity = activity;
    this.callback = callback;
  }
  @Override
  public void onResponse(String url, Object response, RequestCallback delegateCb) {
    onJsonResponse(url, (JSONObject) response, delegateCb);
  }
  public void onJsonResponse(String url, JSONObject response, RequestCallback delegateCb) {
      activity.handleResponse(url, response, delegateCb, callback);
  }
}
