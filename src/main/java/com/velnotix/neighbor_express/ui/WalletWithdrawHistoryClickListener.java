package com.velnotix.neighbor_express.ui;

/**
 * Forwards a click to WalletActivity_.onWithdrawHistoryClick, which opens the withdrawal history
 * with the total withdrawn.
 */
class WalletWithdrawHistoryClickListener implements android.view.View.OnClickListener {
  final WalletActivity_ activity;
  WalletWithdrawHistoryClickListener(WalletActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void onClick(android.view.View view) {
    this.activity.onWithdrawHistoryClick();
  }
}
