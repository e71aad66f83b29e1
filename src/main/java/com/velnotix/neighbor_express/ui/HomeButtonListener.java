/*
 * Forwards a click on its view to openHome, which in DemoActivity opens MainActivity_.
 */
package com.velnotix.neighbor_express.ui;

class HomeButtonListener implements android.view.View.OnClickListener { final DemoActivity_ activity; HomeButtonListener(DemoActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.openHome();
} }
