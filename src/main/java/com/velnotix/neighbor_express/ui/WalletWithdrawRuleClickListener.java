package com.velnotix.neighbor_express.ui;

/**
 * Forwards a click to WalletActivity_.onWithdrawRuleClick, which opens the withdrawal rules in a
 * web view.
 */
class WalletWithdrawRuleClickListener implements android.view.View.OnClickListener {
  final WalletActivity_ activity;
  WalletWithdrawRuleClickListener(WalletActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void onClick(android.view.View view) {
    this.activity.onWithdrawRuleClick();
  }
}
