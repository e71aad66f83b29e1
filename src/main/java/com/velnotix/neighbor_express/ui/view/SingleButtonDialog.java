/*
 * Shows a dialog whose only action is an ok button that calls the supplied ResultCallback. Callers
 * can add their own message views into msgLayout before showing it, and close it through dismiss.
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

public class SingleButtonDialog {

    private View contentView;
    private AlertDialog dialog;
    private LinearLayout messageLayout;

    public SingleButtonDialog(BaseActivity activity, ResultCallback callback) {
        buildDialog(activity, callback);
    }

    private void buildDialog(BaseActivity activity, ResultCallback callback) {
        contentView = activity.getLayoutInflater()
                .inflate(R.layout.dialog_single_button,
                        (ViewGroup) activity.findViewById(R.id.root));
        messageLayout = (LinearLayout) contentView.findViewById(R.id.msgLayout);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(contentView);
        dialog = builder.create();
        // With both set to false, neither the back key nor a touch outside closes the dialog, so
        // only dismiss does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        contentView.findViewById(R.id.ok)
                .setOnClickListener(new SingleButtonClickListener(this, callback));
    }

    /**
     * Views are appended in list order after any already added, and each element must be a View
     * for the cast to work. An empty list adds nothing.
     */
    public void addMessageViews(List views){
        for(Object view:views) {
            messageLayout.addView(((View)view));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
