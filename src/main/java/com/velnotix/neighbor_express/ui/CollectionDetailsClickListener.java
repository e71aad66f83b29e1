/*
 * Forwards a click on its view to openCollectionDetails, which in DemoActivity starts
 * CollectionDetailsActivity_.
 */
package com.velnotix.neighbor_express.ui;

class CollectionDetailsClickListener implements android.view.View.OnClickListener { final DemoActivity_ activity; CollectionDetailsClickListener(DemoActivity_ activity) {this.activity = activity; }@Override public void onClick(android.view.View view) {
    activity.openCollectionDetails();
} }
