/*
 * Lists an income history that grows by appending. The list starts empty, and addIncomes wraps
 * each JSONObject in an IncomeItem and reports the inserted range to RecyclerView. bindIncome then
 * copies date, type and amount into the row's text views. Positions follow append order, so
 * earlier pages stay at the top.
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

public class IncomeHistoryAdapter extends android.support.v7.widget.RecyclerView.Adapter {
	private final LayoutInflater inflater;
	private ArrayList incomes = new ArrayList();

	@Override
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
		bindIncome((IncomeViewHolder) holder, position);
	}
	
	public IncomeHistoryAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}
	
	public IncomeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new IncomeViewHolder(inflater.inflate(R.layout.sub_view_income_history, parent, false));
	}
	
	/**
	 * A null list does nothing. Entries must be JSONObject. posStart is the count before
	 * appending. If an item's constructor throws, earlier items stay added and
	 * notifyItemRangeInserted is skipped.
	 */
	public void addIncomes(List incomeList) throws JSONException{
		if(incomeList != null){
			// For example, with 15 incomes present and 5 appended, this reports 5 insertions
			// starting at position 15.
			int posStart=getItemCount();
			for(int i=0;i < incomeList.size();i++){
				incomes.add(new IncomeItem((JSONObject)incomeList.get(i)));
			}
			notifyItemRangeInserted(posStart, incomeList.size());
		}
	}

	public void bindIncome(IncomeViewHolder view, int position) {
		// Every stored element is an IncomeItem, so the cast holds for any position below
		// getItemCount.
		IncomeItem item=(IncomeItem)incomes.get(position);
		view.dateView.setText(item.date);
		view.typeView.setText(item.type);
		view.incomeView.setText(item.amount);
	}

	@Override
	public int getItemCount() {
		return incomes == null ? 0 : incomes.size();
	}
}
