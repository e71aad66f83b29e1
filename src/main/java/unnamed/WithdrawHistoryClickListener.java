/*
 * Click listener attached to each withdrawal history row, holding a reference to that row's
 * holder.
 */
package unnamed;

import android.view.View;

class WithdrawHistoryClickListener implements View.OnClickListener {
    final WithdrawHistoryViewHolder holder;

    WithdrawHistoryClickListener(WithdrawHistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
    }
}
