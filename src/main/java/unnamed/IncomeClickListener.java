/*
 * Holds an income row's holder for row clicks, and its onClick takes no action.
 */
package unnamed;

import android.view.View;

class IncomeClickListener implements View.OnClickListener{
	final IncomeViewHolder holder;

	IncomeClickListener(IncomeViewHolder holder){
		this.holder=holder;
	}
	@Override
	public void onClick(View v) {
	}

}
