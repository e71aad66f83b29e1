/*
 * Forwards a click on its view to showBankPicker on the CreateWithdrawActivity_ it holds, opening
 * the bank list.
 */
package com.velnotix.neighbor_express.ui;

class BankClickListener implements android.view.View.OnClickListener { final CreateWithdrawActivity_ activity; BankClickListener(CreateWithdrawActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.showBankPicker();
} }
