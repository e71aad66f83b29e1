package com.velnotix.neighbor_express.ui;

/**
 * Forwards a click to WalletActivity_.onRewardRuleClick, which opens the collection reward rules
 * page.
 */
class WalletRewardRuleClickListener implements android.view.View.OnClickListener {
  final WalletActivity_ activity;
  WalletRewardRuleClickListener(WalletActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void onClick(android.view.View view) {
    this.activity.onRewardRuleClick();
  }
}
