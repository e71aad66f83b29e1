/*
 * Forwards a click on its view to openLogin, which in DemoActivity starts LoginActivity_.
 */
package com.velnotix.neighbor_express.ui;

class LoginClickListener implements android.view.View.OnClickListener { final DemoActivity_ activity; LoginClickListener(DemoActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.openLogin();
} }
