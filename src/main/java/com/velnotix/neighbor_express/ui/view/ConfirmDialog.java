/*
 * Wraps a confirm/cancel AlertDialog; the caller adds message views to its message layout and then
 * shows it. Cancel only dismisses. OK only hands null to the ResultCallback and leaves the dialog
 * open, so whoever owns the callback must call dismiss. Touches outside the dialog do not close
 * it.
 */
package com.velnotix.neighbor_express.ui.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ResultCallback;
import com.velnotix.neighbor_express.ui.BaseActivity;

import java.util.List;

public class ConfirmDialog {
    /**
     * Package-visible so the listener classes can reach it.
     */
    AlertDialog dialog;
    private View dialogView;
    private LinearLayout messageLayout;

    public ConfirmDialog(BaseActivity activity, ResultCallback callback) {
        buildDialog(activity, callback);
    }

    private void buildDialog(BaseActivity activity, ResultCallback callback) {
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_common_confirm, (ViewGroup) activity.findViewById(R.id.root));

        messageLayout = (LinearLayout) dialogView.findViewById(R.id.msgLayout);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setView(dialogView);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialogView.findViewById(R.id.cancel).setOnClickListener(new ConfirmCancelListener(this));

        dialogView.findViewById(R.id.ok).setOnClickListener(new ConfirmOkListener(this, callback));
    }

    /**
     * Views are appended in list order; the raw List is cast to List<View>, so an element that is
     * not a View fails with ClassCastException.
     */
    public void addMessageViews(List messageViews) {
        for (View v : (List<View>) messageViews) {
            messageLayout.addView(v);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() { dialog.dismiss(); }
}
