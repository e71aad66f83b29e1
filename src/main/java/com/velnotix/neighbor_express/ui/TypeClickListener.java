/*
 * Forwards a click on its view to showTypePicker on the CreateWithdrawActivity_ it holds, opening
 * the withdrawal-type list.
 */
package com.velnotix.neighbor_express.ui;

class TypeClickListener implements android.view.View.OnClickListener { final CreateWithdrawActivity_ activity; TypeClickListener(CreateWithdrawActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.showTypePicker();
} }
