/*
 * Forwards a click on its view to onSubmitClick on the CreateWithdrawActivity_ it holds, starting
 * validation and confirmation.
 */
package com.velnotix.neighbor_express.ui;

class SubmitClickListener implements android.view.View.OnClickListener { final CreateWithdrawActivity_ activity; SubmitClickListener(CreateWithdrawActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.onSubmitClick();
} }
