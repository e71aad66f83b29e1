package com.velnotix.neighbor_express.ui;

/**
 * Forwards a click to WithdrawHistoryActivity_.onCreateWithdrawClick, which opens the screen for a
 * new withdrawal.
 */
class WithdrawHistoryClickListener implements android.view.View.OnClickListener {
  final WithdrawHistoryActivity_ activity;
  WithdrawHistoryClickListener(WithdrawHistoryActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void onClick(android.view.View view) {
    this.activity.onCreateWithdrawClick();
  }
}
