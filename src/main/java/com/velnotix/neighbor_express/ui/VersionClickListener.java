/*
 * Forwards a click on its view to openVersion, which in DemoActivity starts VersionActivity_.
 */
package com.velnotix.neighbor_express.ui;

class VersionClickListener implements android.view.View.OnClickListener { final DemoActivity_ activity; VersionClickListener(DemoActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.openVersion();
} }
