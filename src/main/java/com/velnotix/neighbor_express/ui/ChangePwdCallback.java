/*
 * Adapts an AQuery AjaxCallback for the change-password request, passing the reply to
 * ChangePwdActivity.handleChangePwdResponse.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class ChangePwdCallback extends AjaxCallback {
  final ChangePwdActivity changePwd;
  ChangePwdCallback(ChangePwdActivity changePwd) {
    this.changePwd = changePwd;
  }
  @Override
  public void callback(String url, Object response, AjaxStatus status) {
    // The cast assumes a JSON reply; a null response passes through and is shown as a network
    // error by the activity.
    onJsonResponse(url, (JSONObject) response, status);
  }
  public void onJsonResponse(String url, JSONObject response, AjaxStatus status) {
    changePwd.handleChangePwdResponse(response);
  }
}
