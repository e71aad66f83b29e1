/*
 * Click handler for a delivery row. It snapshots the holder's id, displayed texts, status tag and
 * button flags into a JSONObject, opens a SendConfirmDialog with it and stores the dialog back on
 * the holder.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.velnotix.neighbor_express.ui.DeliveryRequestListActivity;
import com.velnotix.neighbor_express.ui.view.SendConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

class DeliveryClickListener implements View.OnClickListener {
    final DeliveryViewHolder holder;
    final Context context;

    DeliveryClickListener(DeliveryViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        JSONObject info = new JSONObject();
        try {
            info.put("delivery_id", holder.deliveryId);
            info.put("time", holder.timeView.getText().toString());
            info.put("address", holder.addressView.getText().toString());
            info.put("telephone", holder.telephoneView.getText().toString());
            info.put("orderTime", holder.orderTimeView.getText().toString());
            // The status comes from the view's tag, not its text; a row whose tag was never set
            // makes toString throw NullPointerException.
            info.put("status", holder.statusNameView.getTag().toString());
            info.put("disableCancel", holder.disableCancel);
            info.put("disableOk", holder.disableOk);
        } catch (JSONException e) {
        }
        // The cast requires the context to be a DeliveryRequestListActivity; any other context
        // throws ClassCastException.
        holder.confirmDialog = new SendConfirmDialog((DeliveryRequestListActivity) context, info);
        holder.confirmDialog.show();
    }
}
