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
		// Fetcher fields come from this row's views and tag. Recipient fields and needsConfirm
		// come from CollectionListAdapter's static fields.
		ExpressConformActivity_.intent(holder.nameView.getContext()).recipientName(CollectionListAdapter.recipientName).fetcherName(holder.nameView.getText().toString()).fetcherId(holder.nameView.getTag().toString()).recipientPhone(CollectionListAdapter.recipientPhone)
				.fetcherAddress(holder.addressView.getText().toString()).recipientAddress(CollectionListAdapter.recipientAddress).needsConfirm(CollectionListAdapter.needsConfirm).start();
	}
}
