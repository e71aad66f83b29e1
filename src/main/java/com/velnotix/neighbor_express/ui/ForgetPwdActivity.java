/*
 * Reuses the registration screen's form and flow for password reset, swapping in the reset
 * endpoint, the action name and the title. On a reply with status "200" it shows a snackbar and
 * opens login one second later, so the message is seen first. Any other status shows the server's
 * msg instead.
 */
package com.velnotix.neighbor_express.ui;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends RegisterActivity {

    @AfterViews
    @Override
    void initViews() {
        setToolbarTitle("忘记密码");
        String phoneNumber = prefs.phone().get();
        // The stored phone is filled in only when it is exactly 11 characters long; otherwise the
        // field stays empty.
        if (phoneNumber != null && phoneNumber.length() == 11) {
            phoneInput.setText(phoneNumber);
        }
    }

    @Override
    protected String getApiUrl() {
        return ApiEndpoints.FORGET_PWD;
    }

    @Override
    protected String getActionName() {
        return "forgetPwd";
    }

    @Override
    protected void handleRegisterResponse(JSONObject response) {
        try {
            String status = response.getString("status");
            String msg = response.getString("msg");
            if (status.equals("200")) {
                showSnackbar(captchaButton, "修改成功，请重新登录");
                navigateToLogin();
            } else {
                showSnackbar(captchaButton, msg);
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }

    /**
     * The generated subclass runs this on the UI thread after a 1000 ms delay.
     */
    @UiThread(delay = 1000)
    void navigateToLogin() {
        LoginActivity_.createIntent(this).start();
    }

}
