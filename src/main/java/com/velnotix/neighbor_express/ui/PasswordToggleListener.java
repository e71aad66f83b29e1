/*
 * Forwards a click on its view to togglePasswordVisibility on the CreateWithdrawActivity_ it
 * holds, flipping the password mask.
 */
package com.velnotix.neighbor_express.ui;

class PasswordToggleListener implements android.view.View.OnClickListener { final CreateWithdrawActivity_ activity; PasswordToggleListener(CreateWithdrawActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.togglePasswordVisibility();
} }
