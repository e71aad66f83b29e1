package com.velnotix.neighbor_express.ui;

/**
 * Forwards a click to WalletActivity_.onRegisterRewardRuleClick, which opens the registration
 * reward rules page.
 */
class WalletRegisterRuleClickListener implements android.view.View.OnClickListener {
  final WalletActivity_ activity;
  WalletRegisterRuleClickListener(WalletActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void onClick(android.view.View view) {
    this.activity.onRegisterRewardRuleClick();
  }
}
