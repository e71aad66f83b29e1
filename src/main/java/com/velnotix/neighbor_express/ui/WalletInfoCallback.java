/*
 * Handles the wallet request's JSON reply. When status equals "200", ignoring case, it builds an
 * IncomeSummary from the data object and copies its seven fields into WalletActivity's text views.
 * Any other status leaves the views as they were.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IncomeSummary;

class WalletInfoCallback extends AjaxCallback {
  final WalletActivity wallet;
  WalletInfoCallback(WalletActivity wallet) {
    this.wallet = wallet;
  }
  public void handleWalletInfo(String url, JSONObject response, AjaxStatus status) {
      try {
        if ("200".equalsIgnoreCase(response.getString("status"))) {
          final IncomeSummary summary = new IncomeSummary(response.getJSONObject("data"));
          wallet.totalIncome.setText(summary.totalIncome);
          wallet.todayIncome.setText(summary.todayIncome);
          wallet.todayFetchingIncome.setText(summary.todayFetchingIncome);
          wallet.todayInviteIncome.setText(summary.todayInviteIncome);
          wallet.fetchingText.setText(summary.fetchingText);
          wallet.inviteText.setText(summary.inviteText);
          wallet.totalWithdraw.setText(summary.totalWithdraw);
        }
      } catch (JSONException e) {
        // A missing status or data key ends here and is reported to ACRA before any view has been
        // changed.
        ACRA.getErrorReporter().handleException(e);
      }
  }
  @Override
  public void callback(String url, Object response, AjaxStatus status) {
    // The raw AQuery response is cast to JSONObject before handling.
    handleWalletInfo(url, (JSONObject) response, status);
  }
}
