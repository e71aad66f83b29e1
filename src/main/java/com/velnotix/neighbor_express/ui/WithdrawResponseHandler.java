/*
 * Handles the reply to the create-withdraw request from submitWithdraw, casting it to a JSONObject
 * for handleWithdrawResponse. Status "200" saves the form details and opens the success screen.
 * Any other status shows msg in a snackbar, and a JSONException goes to ACRA.
 */
package com.velnotix.neighbor_express.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

class WithdrawResponseHandler extends AjaxCallback {
    final CreateWithdrawActivity activity;
    WithdrawResponseHandler(CreateWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, Object response, AjaxStatus status) {
        handleWithdrawResponse(url, (JSONObject) response, status);
    }

    public void handleWithdrawResponse(String url, JSONObject response, AjaxStatus ajaxStatus) {
        try {
            String status = response.getString("status");
            String msg = response.getString("msg");

            if (status.equals("200")) {

                // These four prefs are what loadBankInfo restores next time. They are read from
                // the inputs as they stand when the reply arrives.
                activity.prefs.withdrawAccount().put(activity.accountInput.getText().toString());
                activity.prefs.withdrawAccountType().put(activity.typeView.getTag().toString());
                activity.prefs.withdrawBank().put(activity.bankNameView.getText().toString());
                activity.prefs.withdrawPayee().put(activity.payeeInput.getText().toString());
                activity.confirmDialog.dismiss();
                // data.time becomes the success date, and request code 10003 brings the result
                // back to onWithdrawResult.
                WithdrawSuccessActivity_.intentBuilder(activity).withSuccessDate(response.getJSONObject("data").getString("time")).startForResult(10003);
            }
            else{
                activity.showSnackbar(activity.balanceText, msg);
            }

        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
