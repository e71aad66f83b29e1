/*
 * Lists a gift code history that grows by appending. The list starts empty, and addGiftCodes wraps
 * each JSONObject in a DateNameCodeItem and tells RecyclerView which range was inserted.
 * bindGiftCode then copies date, name and code from the stored item into the row's text views.
 * Binding reads only the stored items, so it has no JSON handling of its own.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftCodeHistoryAdapter extends android.support.v7.widget.RecyclerView.Adapter {
	private final LayoutInflater inflater;
	private ArrayList giftCodes = new ArrayList();

	@Override
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
		bindGiftCode((GiftCodeViewHolder) holder, position);
	}
	
	public GiftCodeHistoryAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}
	
	public GiftCodeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new GiftCodeViewHolder(inflater.inflate(R.layout.sub_view_gift_code_history, parent, false));
	}
	
	/**
	 * A null list does nothing. Entries must be JSONObject. posStart is the count before
	 * appending. If an item's constructor throws, earlier items stay added and
	 * notifyItemRangeInserted is skipped.
	 */
	public void addGiftCodes(List giftList) throws JSONException{
		if(giftList != null){
			// For example, with 20 items already present and 10 appended, this reports an
			// insertion of 10 items starting at position 20.
			int posStart=getItemCount();
			for(int i=0;i < giftList.size();i++){
				giftCodes.add(new DateNameCodeItem((JSONObject)giftList.get(i)));
			}
			notifyItemRangeInserted(posStart, giftList.size());
		}
	}

	public void bindGiftCode(GiftCodeViewHolder view, int position) {
		// RecyclerView passes positions below getItemCount, and every item in the list is a
		// DateNameCodeItem.
		DateNameCodeItem item=(DateNameCodeItem)giftCodes.get(position);
		view.dateView.setText(item.date);
		view.nameView.setText(item.name);
		view.codeView.setText(item.code);
	}

	@Override
	public int getItemCount() {
		return giftCodes == null ? 0 : giftCodes.size();
	}
}
