/*
 * Also calls CollectionDetailsActivity_.onCallClick, since that handler is bound to two views, the
 * call icon and the call text.
 */
package com.velnotix.neighbor_express.ui;

class CollectionDetailsCallClickListener implements android.view.View.OnClickListener {
  final CollectionDetailsActivity_ activity;
  CollectionDetailsCallClickListener(CollectionDetailsActivity_ activity) {
    this.activity = activity;
  }
  @Override()
  public void onClick(android.view.View view) {
    this.activity.onCallClick();
  }
}
