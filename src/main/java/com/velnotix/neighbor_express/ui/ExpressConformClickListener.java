/*
 * Forwards a click on its view to openExpressConform, which in DemoActivity starts
 * ExpressConformActivity_.
 */
package com.velnotix.neighbor_express.ui;

class ExpressConformClickListener implements android.view.View.OnClickListener { final DemoActivity_ activity; ExpressConformClickListener(DemoActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.openExpressConform();
} }
