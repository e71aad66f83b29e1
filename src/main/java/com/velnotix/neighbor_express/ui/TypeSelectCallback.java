/*
 * Passed to the type picker in loadBankInfo; its onResult ignores data and calls resetForm so the
 * form matches the chosen type.
 */
package com.velnotix.neighbor_express.ui;

import com.velnotix.neighbor_express.common.ResultCallback;

class TypeSelectCallback implements ResultCallback {
    final CreateWithdrawActivity activity;
    TypeSelectCallback(CreateWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        activity.resetForm();
    }
}
