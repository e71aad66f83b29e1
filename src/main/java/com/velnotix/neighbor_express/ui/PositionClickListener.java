/*
 * Forwards a click on its view to openPosition, which in DemoActivity starts PositionActivity_.
 */
package com.velnotix.neighbor_express.ui;

class PositionClickListener implements android.view.View.OnClickListener { final DemoActivity_ activity; PositionClickListener(DemoActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.openPosition();
} }
