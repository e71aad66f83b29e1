package com.velnotix.neighbor_express.ui;

/**
 * Forwards clicks on the bound view to openMain, which opens MainActivity_.
 */
class MainClickListener implements android.view.View.OnClickListener { final DemoActivity_ activity; MainClickListener(DemoActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.openMain();
} }
