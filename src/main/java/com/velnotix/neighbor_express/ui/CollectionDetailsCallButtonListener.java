/*
 * Forwards a click on its view to CollectionDetailsActivity_.onCallClick, which opens a call
 * intent for the recipient's number.
 */
package com.velnotix.neighbor_express.ui;

class CollectionDetailsCallButtonListener implements android.view.View.OnClickListener {
  final CollectionDetailsActivity_ activity;
  CollectionDetailsCallButtonListener(CollectionDetailsActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void onClick(android.view.View view) {
    this.activity.onCallClick();
  }
}
