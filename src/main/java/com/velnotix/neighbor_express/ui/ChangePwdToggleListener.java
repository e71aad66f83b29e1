/*
 * Click listener that forwards a tap to ChangePwdActivity_.onTogglePasswordClick, flipping the
 * new-password field between plain and masked text.
 */
package com.velnotix.neighbor_express.ui;

class ChangePwdToggleListener implements android.view.View.OnClickListener {
  final ChangePwdActivity_ activity;
  ChangePwdToggleListener(ChangePwdActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void onClick(android.view.View view) {
    this.activity.onTogglePasswordClick();
  }
}
