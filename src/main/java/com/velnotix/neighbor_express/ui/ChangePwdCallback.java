package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Casts the reply to JSONObject and passes it, possibly null, to handleChangePwdResponse, which
 * handles null itself.
 */
class ChangePwdCallback extends BaseResponseHandler {
  final ChangePwdActivity changePwd;
  ChangePwdCallback(ChangePwdActivity changePwd) {
    this.changePwd = changePwd;
  }
  @Override
  public void onResponse(String url, Object response, RequestCallback delegateCb) {
    onJsonResponse(url, (JSONObject) response, delegateCb);
  }
  public void onJsonResponse(String url, JSONObject response, RequestCallback delegateCb) {
    changePwd.handleChangePwdResponse(response);
  }
}
