/*
 * Given to the tip dialog built in showTipDialog; its onResult ignores data and calls
 * closeAfterConfirm, which finishes CreateWithdrawActivity.
 */
package com.velnotix.neighbor_express.ui;

import com.velnotix.neighbor_express.common.ResultCallback;

class CloseWithdrawCallback implements ResultCallback {
    final CreateWithdrawActivity activity;
    CloseWithdrawCallback(CreateWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        activity.closeAfterConfirm();
    }
}
