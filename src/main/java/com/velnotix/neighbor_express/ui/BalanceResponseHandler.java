package com.velnotix.neighbor_express.ui;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseResponseHandler;
import unnamed.RequestCallback;

/**
 * Handles the WITHDRAW_LIMIT reply: data.end is the withdrawable balance and data.start is the
 * minimum amount.
 */
class BalanceResponseHandler extends BaseResponseHandler {
    final CreateWithdrawActivity activity;
    BalanceResponseHandler(CreateWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String cookie, Object response, RequestCallback requestCallback) {
        handleBalanceResponse(cookie, (JSONObject) response, requestCallback);
    }

    public void handleBalanceResponse(String cookie, JSONObject response, RequestCallback requestCallback) {
        try {
            String status = response.getString("status");
            String msg = response.getString("msg");

            if (status.equals("200")) {
                activity.balanceText.setText(response.getJSONObject("data").getString("end"));
                activity.minAmount = response.getJSONObject("data").getDouble("start");
                // For example, end "0.50" and start 1 give the dialog text "可提现金额少于1.0元，不能新增提现",
                // and its button closes the form.
                if(Double.valueOf(activity.balanceText.getText().toString())<activity.minAmount){
                    activity.showTipDialog("可提现金额少于"+activity.minAmount+"元，不能新增提现");
                }
            } else {
                activity.showSnackbar(activity.balanceText, msg);
            }

        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
