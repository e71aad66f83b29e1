/*
 * Forwards a click on its view to openHistory, which in DemoActivity starts HistoryActivity_.
 */
package com.velnotix.neighbor_express.ui;

class HistoryClickListener implements android.view.View.OnClickListener { final DemoActivity_ activity; HistoryClickListener(DemoActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.openHistory();
} }
