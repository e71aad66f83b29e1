/*
 * Caches an income row's date, type and amount views and attaches an IncomeClickListener to the
 * whole row.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

public class IncomeViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
	TextView dateView;
	TextView typeView;
	TextView incomeView;
	
	IncomeViewHolder(View view) {
		super(view);
		dateView = (TextView) view.findViewById(R.id.date);
		typeView = (TextView) view.findViewById(R.id.type);
		incomeView = (TextView) view.findViewById(R.id.income);
		view.setOnClickListener(new IncomeClickListener(this));
	}
}
