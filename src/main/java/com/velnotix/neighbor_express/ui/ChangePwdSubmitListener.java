/*
 * Click listener that routes a tap to ChangePwdActivity_.onSubmitClick, which validates and sends
 * the password change.
 */
package com.velnotix.neighbor_express.ui;

class ChangePwdSubmitListener implements android.view.View.OnClickListener {
  final ChangePwdActivity_ activity;
  ChangePwdSubmitListener(ChangePwdActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void onClick(android.view.View view) {
    this.activity.onSubmitClick();
  }
}
