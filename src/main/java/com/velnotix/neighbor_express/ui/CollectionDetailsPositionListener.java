/*
 * Forwards a click to CollectionDetailsActivity_.onPositionClick, which opens PositionActivity_
 * with the recipient's phone number.
 */
package com.velnotix.neighbor_express.ui;

class CollectionDetailsPositionListener implements android.view.View.OnClickListener {
  final CollectionDetailsActivity_ activity;
  CollectionDetailsPositionListener(CollectionDetailsActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void onClick(android.view.View view) {
    this.activity.onPositionClick();
  }
}
