/*
 * Row holder for the withdrawal history list: it looks up each view once so WithdrawHistoryAdapter
 * can fill them on every bind, and attaches a WithdrawHistoryClickListener to the whole row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

public class WithdrawHistoryViewHolder extends RecyclerView.ViewHolder {
    TextView dateView;
    TextView accountTypeView;
    TextView accountBankView;
    /**
     * Container around the bank text; the adapter toggles the visibility of this layout rather
     * than of the text view.
     */
    LinearLayout accountBankLayout;
    TextView accountView;
    TextView payeeView;
    TextView amountView;
    TextView statusView;

    WithdrawHistoryViewHolder(View item) {
        super(item);
        dateView = (TextView) item.findViewById(R.id.date);
        accountTypeView = (TextView) item.findViewById(R.id.accountType);
        accountBankView = (TextView) item.findViewById(R.id.accountBank);
        accountBankLayout = (LinearLayout) item.findViewById(R.id.accountBankLayout);
        accountView = (TextView) item.findViewById(R.id.account);
        payeeView = (TextView) item.findViewById(R.id.payee);
        amountView = (TextView) item.findViewById(R.id.amount);
        statusView = (TextView) item.findViewById(R.id.status);
        // One listener per holder, created once; because holders are reused across positions, it
        // sees whichever item was bound last.
        item.setOnClickListener(new WithdrawHistoryClickListener(this));
    }
}
