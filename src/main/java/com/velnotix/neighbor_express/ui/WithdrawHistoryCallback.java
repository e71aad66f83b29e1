package com.velnotix.neighbor_express.ui;

import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Casts the reply to JSONObject and passes it, possibly null, to handleHistoryResponse. A reply of
 * another type throws ClassCastException.
 */
class WithdrawHistoryCallback extends BaseResponseHandler {
  final WithdrawHistoryActivity withdrawHistory;
  WithdrawHistoryCallback(WithdrawHistoryActivity withdrawHistory) {
    this.withdrawHistory = withdrawHistory;
  }
  @Override
  public void onResponse(String url, Object response, RequestCallback delegateCb) {
    onJsonResponse(url, (JSONObject) response, delegateCb);
  }
  public void onJsonResponse(String url, JSONObject response, RequestCallback delegateCb) {
    withdrawHistory.handleHistoryResponse(response);
  }
}
