/*
 * Shows fetch order history from a JSONArray whose elements become FetchOrder objects once, in the
 * constructor. bindHistory then copies seven of each order's fields into the row's text views by
 * position. The list is fixed after construction, because no method adds or replaces items. A row
 * click goes to the HistoryClickListener attached by the holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class HistoryAdapter extends android.support.v7.widget.RecyclerView.Adapter {
	private final LayoutInflater inflater;
	private ArrayList items;

	@Override
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
		bindHistory((HistoryViewHolder) holder, position);
	}

	public HistoryAdapter(Context context, JSONArray jsonArray) throws JSONException {
		super();

		// Sized to the array length up front. A JSONException from any element stops construction,
		// so the caller never gets a partly filled adapter.
		items = new ArrayList(jsonArray.length());
		for (int i = 0; i < jsonArray.length(); i++) {
			items.add(new FetchOrder(jsonArray.getJSONObject(i)));
		}

		inflater = LayoutInflater.from(context);
	}

	public HistoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new HistoryViewHolder(inflater.inflate(R.layout.sub_view_history, parent, false));
	}

	public void bindHistory(HistoryViewHolder view, int position) {
		FetchOrder fetchOrder = (FetchOrder) items.get(position);

		view.phoneView.setText(fetchOrder.ownerTelephone);
		view.addressView.setText(fetchOrder.ownerAddress);
		view.numView.setText(fetchOrder.logisticsNo);
		view.nickView.setText(fetchOrder.fetcherNickname);
		view.buildingView.setText(fetchOrder.fetcherFloor);
		view.timeView.setText(fetchOrder.dateAdded);
		view.helpView.setText(fetchOrder.amount);
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}
}
