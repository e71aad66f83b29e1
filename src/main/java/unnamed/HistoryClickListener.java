/*
 * Holds a history row's holder for row clicks, and its onClick takes no action.
 */
package unnamed;

import android.view.View;

class HistoryClickListener implements View.OnClickListener{
	final HistoryViewHolder holder;

	HistoryClickListener(HistoryViewHolder holder){
		this.holder=holder;
	}
	@Override
	public void onClick(View v) {
	}

}
