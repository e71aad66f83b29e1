/*
 * Row holder for the delivery list: it looks up the row's views once and attaches a
 * DeliveryClickListener that reads them back when the row is tapped. deliveryId, the two flags and
 * the status view's tag are not set here. They must hold the row's values before a tap, because
 * the listener copies them.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.view.SendConfirmDialog;

public class DeliveryViewHolder extends RecyclerView.ViewHolder {
    int deliveryId;
    TextView timeView;
    TextView addressView;
    TextView telephoneView;
    TextView orderTimeView;
    TextView statusNameView;
    LinearLayout confirmLayout;
    TextView confirmTimeView;
    TextView deliverymanView;
    LinearLayout telephoneLayout;
    /**
     * disableCancel starts true and disableOk false; these are the values the listener sends when
     * nothing changes them.
     */
    boolean disableCancel = true;
    boolean disableOk = false;
    /**
     * Replaced on every tap, so only the most recently opened dialog is referenced.
     */
    SendConfirmDialog confirmDialog;

    DeliveryViewHolder(View item, Context context){
        super(item);
        timeView = (TextView) item.findViewById(R.id.time);
        addressView = (TextView) item.findViewById(R.id.address);
        telephoneView = (TextView) item.findViewById(R.id.telephone);
        orderTimeView = (TextView) item.findViewById(R.id.orderTime);
        statusNameView = (TextView) item.findViewById(R.id.statusName);
        confirmLayout = (LinearLayout) item.findViewById(R.id.confirmLayout);
        confirmTimeView = (TextView) item.findViewById(R.id.confirmTime);
        deliverymanView = (TextView) item.findViewById(R.id.deliveryman);
        telephoneLayout = (LinearLayout) item.findViewById(R.id.telephoneLayout);
        // The context passed in here is the one the listener later casts to
        // DeliveryRequestListActivity.
        item.setOnClickListener(new DeliveryClickListener(this, context));
    }
}
