/*
 * Builds a dialog that shows one delivery request from a JSON object and wires its three buttons.
 * The keys time, address, telephone and orderTime fill text views, and disableCancel and disableOk
 * switch buttons off. delivery_id is kept for the click listeners, and status controls the
 * telephone row. Back only closes the dialog. Cancel and ok post a response through the activity
 * and close the dialog from their callbacks.
 */
package com.velnotix.neighbor_express.ui.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.DeliveryRequestListActivity;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

public class SendConfirmDialog {

    private TextView timeView;
    private TextView addressView;
    private TextView telephoneView;
    private TextView orderTimeView;

    private LinearLayout telephoneLayout;
    public View contentView;

    AlertDialog dialog;

    /**
     * Read by the accept and cancel listeners when a button is clicked. It stays 0 if a JSON read
     * before it fails.
     */
    int deliveryId;

    public SendConfirmDialog(DeliveryRequestListActivity activity, JSONObject json) {
        buildDialog(activity, json);
    }

    private void buildDialog(DeliveryRequestListActivity activity, JSONObject json) {
        contentView = activity.getLayoutInflater()
                .inflate(R.layout.dialog_send_confirm,
                        (ViewGroup) activity.findViewById(R.id.root));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(contentView);
        dialog = builder.create();

        timeView = (TextView) contentView.findViewById(R.id.time);
        addressView = (TextView) contentView.findViewById(R.id.address);
        telephoneView = (TextView) contentView.findViewById(R.id.telephone);
        orderTimeView = (TextView) contentView.findViewById(R.id.orderTime);

        telephoneLayout = (LinearLayout) contentView.findViewById(R.id.telephoneLayout);

        // Keys are read in order, so a missing or mistyped key stops parsing at that point. Later
        // views keep their layout defaults and deliveryId is not set.
        try {
            timeView.setText(json.getString("time"));
            addressView.setText(json.getString("address"));
            telephoneView.setText(json.getString("telephone"));
            orderTimeView.setText(json.getString("orderTime"));
            boolean disableCancel = json.getBoolean("disableCancel");
            boolean disableOk = json.getBoolean("disableOk");
            deliveryId = json.getInt("delivery_id");
            // A true flag disables its button. For example, disableOk true with disableCancel
            // false leaves cancel enabled and ok disabled.
            contentView.findViewById(R.id.cancel).setEnabled(!disableCancel);
            contentView.findViewById(R.id.ok).setEnabled(!disableOk);
            // the telephone row is shown only for status 2
            if (2 == json.getInt("status")) {
                telephoneLayout.setVisibility(View.VISIBLE);
            } else {
                telephoneLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
        // Listeners are attached after the try block, so every button responds even when parsing
        // failed.
        contentView.findViewById(R.id.back)
                .setOnClickListener(new SendConfirmBackListener(this));
        contentView.findViewById(R.id.cancel)
                .setOnClickListener(new CancelRequestClickListener(this, activity));
        contentView.findViewById(R.id.ok)
                .setOnClickListener(new AcceptRequestClickListener(this, activity));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
