/*
 * Shows delivery orders from a JSONArray whose elements become DeliveryOrder objects in the
 * constructor, one sub_view_received_send row each. Binding fills the row's text and stores the
 * delivery id in the holder. It then uses the status code and the logged-in user name to set which
 * of the holder's cancel and ok actions are disabled. The Context is kept for two reasons: the
 * holder receives it, and binding casts it to BaseActivity to read the user preference.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ReceivedSendAdapter extends android.support.v7.widget.RecyclerView.Adapter {
	private final LayoutInflater inflater;
	private ArrayList items;
	private Context context;

	@Override
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
		bindReceivedSend((DeliveryViewHolder) holder, position);
	}

	public ReceivedSendAdapter(Context context, JSONArray jsonArray) throws JSONException {
		super();

		// A JSONException from any element aborts construction, so no partly filled list is kept.
		items = new ArrayList(jsonArray.length());
		for (int i = 0; i < jsonArray.length(); i++) {
			items.add(new DeliveryOrder(jsonArray.getJSONObject(i)));
		}

		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public DeliveryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new DeliveryViewHolder(inflater.inflate(R.layout.sub_view_received_send, parent, false), context);
	}

	public void bindReceivedSend(DeliveryViewHolder view, int position) {
		DeliveryOrder deliveryOrder = (DeliveryOrder) items.get(position);

		view.timeView.setText(deliveryOrder.dateAdded);
		view.addressView.setText(deliveryOrder.address);
		view.telephoneView.setText(deliveryOrder.telephone);
		view.orderTimeView.setText(deliveryOrder.pickupTime);
		view.statusNameView.setText(deliveryOrder.statusName);
		view.statusNameView.setTag(deliveryOrder.status);
		view.confirmTimeView.setText(deliveryOrder.confirmTime);
		view.deliverymanView.setText(deliveryOrder.deliveryman);
		view.deliveryId = deliveryOrder.deliveryId;
		// The status is read back from the tag it was just stored in, so the tag always matches
		// the label shown.
		int status = (Integer) view.statusNameView.getTag();
		
		// Status 2 shows the confirm and telephone layouts, and every other status hides them,
		// which also resets recycled rows.
		if(status == 2){
			view.confirmLayout.setVisibility(View.VISIBLE);
			view.telephoneLayout.setVisibility(View.VISIBLE);
		}else{
			view.confirmLayout.setVisibility(View.GONE);
			view.telephoneLayout.setVisibility(View.GONE);
		}
		// Throws ClassCastException if the adapter was built with a context that is not a
		// BaseActivity.
		String username = ((BaseActivity)context).prefs.user().get();
		// Status 2 or 0 disables both actions. Status 3 with this user as deliveryman, compared
		// case-insensitively, allows only cancel. Any other case allows only ok, so status 3 with
		// a different deliveryman enables ok alone.
		if(status == 2 || status == 0){
			view.disableCancel = true;
			view.disableOk = true;
		}else if(status == 3 && view.deliverymanView.getText().toString().equalsIgnoreCase(username)){
			view.disableCancel = false;
			view.disableOk = true;
		}else{
			view.disableCancel = true;
			view.disableOk = false;
		}
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}
}
