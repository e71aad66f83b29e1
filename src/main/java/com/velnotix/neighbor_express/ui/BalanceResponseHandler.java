/*
 * Handles the reply to the withdraw-limit request that CreateWithdrawActivity.loadBankInfo sends,
 * casting it to a JSONObject for handleBalanceResponse. When status is "200", data.end becomes the
 * balance text and data.start becomes minAmount. Any other status shows msg in a snackbar, and a
 * missing key's JSONException goes to ACRA with the screen left unchanged.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

class BalanceResponseHandler extends AjaxCallback {
    final CreateWithdrawActivity activity;
    BalanceResponseHandler(CreateWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        handleBalanceResponse(url, (JSONObject) response, status);
    }

    public void handleBalanceResponse(String url, JSONObject response, AjaxStatus ajaxStatus) {
        try {
            String status = response.getString("status");
            String msg = response.getString("msg");

            if (status.equals("200")) {
                activity.balanceText.setText(response.getJSONObject("data").getString("end"));
                activity.minAmount = response.getJSONObject("data").getDouble("start");
                // The balance is parsed back from the text just set. For example, end "0.50" and
                // start 1 give 0.5 < 1.0, which opens the tip dialog whose callback finishes the
                // activity.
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
