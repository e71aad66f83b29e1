/*
 * Confirmation dialog that fills four text fields with the owner telephone, owner address, proxy
 * address and package count. Cancel dismisses it through ExpressCancelListener. OK is routed to
 * the ExpressConformActivity itself as its click listener, so that activity decides what
 * confirming does and closes the dialog with dismiss.
 */
package com.velnotix.neighbor_express.ui.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.ExpressConformActivity;

public class ExpressDialog {
    AlertDialog dialog;
    private View dialogView;

    public ExpressDialog(String ownerTel, String ownerAddress, String proxyAddress, String packageCount, ExpressConformActivity activity) {
        buildDialog(ownerTel, ownerAddress, proxyAddress, packageCount, activity);
    }

    private void buildDialog(String ownerTel, String ownerAddress, String proxyAddress, String packageCount, ExpressConformActivity activity) {
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_express, (ViewGroup) activity.findViewById(R.id.root));
        ((TextView) dialogView.findViewById(R.id.ownerTelephone)).setText(ownerTel);
        ((TextView) dialogView.findViewById(R.id.ownerAddress)).setText(ownerAddress);
        ((TextView) dialogView.findViewById(R.id.proxyAddress)).setText(proxyAddress);
        ((TextView) dialogView.findViewById(R.id.packageCount)).setText(packageCount);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        dialog = builder.create();

        dialogView.findViewById(R.id.cancel).setOnClickListener(new ExpressCancelListener(this));

        // Unlike Cancel, OK does not dismiss here; the activity's own onClick receives the OK
        // view.
        dialogView.findViewById(R.id.ok).setOnClickListener(activity);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() { dialog.dismiss(); }
}
