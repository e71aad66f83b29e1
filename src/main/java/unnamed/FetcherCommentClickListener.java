/*
 * Opens the comment list for the row's fetcher, taking the id from the comment button's tag, which
 * CollectionListAdapter sets to user_id.
 */
package unnamed;

import android.view.View;

import com.velnotix.neighbor_express.ui.FetcherCommentListActivity_;

class FetcherCommentClickListener implements View.OnClickListener {
	final CollectionViewHolder holder;

	FetcherCommentClickListener(CollectionViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		FetcherCommentListActivity_.intent(holder.nameView.getContext()).withFetcherId(holder.commentButton.getTag().toString()).start();
	}
}
