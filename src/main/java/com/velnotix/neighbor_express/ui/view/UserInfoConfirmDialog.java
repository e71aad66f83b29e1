/*
 * Builds a confirmation dialog for the user info screen with cancel and ok buttons. Cancel closes
 * it. Ok shows the progress bar and asks the activity to submit the user info, leaving the dialog
 * open. contentView is kept so the ok listener can find the progress bar inside it.
 */
package com.velnotix.neighbor_express.ui.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.UserInfoActivity;

public class UserInfoConfirmDialog {

    public View contentView;

    AlertDialog dialog;

    public UserInfoConfirmDialog(UserInfoActivity activity) {
        buildDialog(activity);
    }

    private void buildDialog(UserInfoActivity activity) {
        contentView = activity.getLayoutInflater()
                .inflate(R.layout.dialog_user_info_confirm,
                        (ViewGroup) activity.findViewById(R.id.root));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(contentView);
        dialog = builder.create();

        contentView.findViewById(R.id.cancel)
                .setOnClickListener(new UserInfoCancelClickListener(this));
        contentView.findViewById(R.id.ok)
                .setOnClickListener(new UserInfoOkClickListener(this, activity));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
