package com.velnotix.neighbor_express.ui;

class ChangePwdRunnable implements Runnable {
  final ChangePwdActivity_ activity;
  ChangePwdRunnable(ChangePwdActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void run() {
    // Runs the delayed navigation itself instead of posting it again.
    ChangePwdActivity_.superNavigateToLogin(this.activity);
  }
}
