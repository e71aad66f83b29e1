/*
 * RecyclerView adapter for withdrawal history rows. addItems converts raw JSON objects into
 * WithdrawHistoryItem values and appends them to an in-memory list. onBindViewHolder copies one
 * item's fields into a WithdrawHistoryViewHolder. Items only accumulate; nothing here removes or
 * replaces them.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter<WithdrawHistoryViewHolder> {
    private ArrayList items = new ArrayList();
    private final LayoutInflater inflater;

    public WithdrawHistoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public WithdrawHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawHistoryViewHolder(inflater.inflate(R.layout.sub_view_withdraw_history, parent, false));
    }

    /**
     * Appends after the current end and reports exactly that range; for example, 5 existing items
     * plus 3 new ones give notifyItemRangeInserted(5, 3). A null list changes nothing.
     */
    public void addItems(List data) throws JSONException {
        if (data != null) {
            int curSize = getItemCount();
            for (int i = 0; i < data.size(); ++i)
                items.add(new WithdrawHistoryItem((JSONObject) data.get(i)));
            notifyItemRangeInserted(curSize, data.size());
        }
    }

    @Override
    public void onBindViewHolder(WithdrawHistoryViewHolder holder, int position) {
        WithdrawHistoryItem item = (WithdrawHistoryItem)items.get(position);
        holder.dateView.setText(item.dateAdded);
        holder.accountTypeView.setText(item.typeText);
        // The raw type code goes into the tag while the display text is shown.
        holder.accountTypeView.setTag(item.type);
        holder.accountView.setText(item.account);
        holder.payeeView.setText(item.name);
        holder.amountView.setText(item.amount);
        holder.statusView.setText(item.statusText);
        // Both branches set the visibility because holders are reused; without the GONE branch, a
        // row with no bank would keep the previous row's bank visible.
        if(item.hasBankName()) {
            holder.accountBankLayout.setVisibility(View.VISIBLE);
            holder.accountBankView.setText(item.bankName);
        }else {
            holder.accountBankLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
