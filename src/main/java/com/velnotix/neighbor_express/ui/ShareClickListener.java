/*
 * Forwards a click on its view to openShare, which in DemoActivity starts IShareActivity_.
 */
package com.velnotix.neighbor_express.ui;

class ShareClickListener implements android.view.View.OnClickListener { final DemoActivity_ activity; ShareClickListener(DemoActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.openShare();
} }
