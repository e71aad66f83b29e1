/*
 * Passed to the confirm dialog in showConfirmDialog; its onResult ignores data and calls
 * submitWithdraw to post the request.
 */
package com.velnotix.neighbor_express.ui;

import com.velnotix.neighbor_express.common.ResultCallback;

class SubmitWithdrawCallback implements ResultCallback {
    final CreateWithdrawActivity activity;
    SubmitWithdrawCallback(CreateWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        activity.submitWithdraw();
    }
}
