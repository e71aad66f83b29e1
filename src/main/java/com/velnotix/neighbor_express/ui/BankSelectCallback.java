/*
 * Passed to the bank picker in loadBankInfo; its onResult ignores data and calls resetForm, which
 * clears the account and payee inputs.
 */
package com.velnotix.neighbor_express.ui;

import com.velnotix.neighbor_express.common.ResultCallback;

class BankSelectCallback implements ResultCallback {
    final CreateWithdrawActivity activity;
    BankSelectCallback(CreateWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        activity.resetForm();
    }
}
