/*
 * Bridges the AQuery reply for a withdraw-history request to
 * WithdrawHistoryActivity.handleHistoryResponse, casting it to JSONObject. A null reply is passed
 * on and shown there as a network error.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class WithdrawHistoryCallback extends AjaxCallback {
  final WithdrawHistoryActivity withdrawHistory;
  WithdrawHistoryCallback(WithdrawHistoryActivity withdrawHistory) {
    this.withdrawHistory = withdrawHistory;
  }
  @Override
  public void callback(String url, Object response, AjaxStatus status) {
    onJsonResponse(url, (JSONObject) response, status);
  }
  public void onJsonResponse(String url, JSONObject response, AjaxStatus status) {
    withdrawHistory.handleHistoryResponse(response);
  }
}
