package unnamed;

import android.view.View;

import com.velnotix.neighbor_express.ui.ExpressConformActivity_;

class ExpressConfirmClickListener implements View.OnClickListener {
	final CollectionViewHolder holder;

	ExpressConfirmClickListener(CollectionViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Fetcher fields come from this row's views and tag. Recipient fields and
		// buildingReposition come from CollectionListAdapter's static fields.
		ExpressConformActivity_.intent(holder.nameView.getContext()).room(CollectionListAdapter.recipientRoom).name(holder.nameView.getText().toString()).id(holder.nameView.getTag().toString()).phone(CollectionListAdapter.recipientPhone)
				.proxyAddress(holder.addressView.getText().toString()).address(CollectionListAdapter.recipientAddress).buildingReposition(CollectionListAdapter.buildingReposition).start();
	}
}
