/*
 * Forwards a click to WalletActivity_.onIncomeHistoryClick, which opens the income history screen.
 */
package com.velnotix.neighbor_express.ui;

class WalletIncomeClickListener implements android.view.View.OnClickListener {
  final WalletActivity_ activity;
  WalletIncomeClickListener(WalletActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void onClick(android.view.View view) {
    this.activity.onIncomeHistoryClick();
  }
}
