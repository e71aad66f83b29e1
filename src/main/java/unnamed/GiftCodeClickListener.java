/*
 * Holds a gift code row's holder for row clicks, and its onClick takes no action.
 */
package unnamed;

import android.view.View;

class GiftCodeClickListener implements View.OnClickListener{
	final GiftCodeViewHolder holder;

	GiftCodeClickListener(GiftCodeViewHolder holder){
		this.holder=holder;
	}
	@Override
	public void onClick(View v) {
	}

}
