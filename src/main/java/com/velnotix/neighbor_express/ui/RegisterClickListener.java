/*
 * Forwards a click on its view to openRegister, which in DemoActivity starts RegisterActivity_.
 */
package com.velnotix.neighbor_express.ui;

class RegisterClickListener implements android.view.View.OnClickListener { final DemoActivity_ activity; RegisterClickListener(DemoActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.openRegister();
} }
