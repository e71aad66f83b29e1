/*
 * Registration screen for the deliveryman type. The captcha button validates the phone, starts a
 * 60-second CaptchaCountDownTimer and posts a captcha request whose reply reaches onCaptchaResult.
 * The submit button validates the whole form and posts to getApiUrl, and RegisterCallback routes
 * that reply to onRegisterResult. On success the token and phone are saved in prefs and
 * SearchActivity_ opens. getActionName and getApiUrl are protected and can be overridden.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    @ViewById
    EditText passwordInput;

    @ViewById
    EditText phoneInput;

    @ViewById
    EditText captchaInput;

    /**
     * CaptchaCountDownTimer also updates this button on every tick and when it finishes.
     */
    @ViewById
    Button captchaButton;

    @ViewById
    Button submitButton;

    @ViewById
    ImageView eyeIcon;

    /**
     * The flag is flipped at the end of each togglePasswordVisibility call. The branch taken
     * depends on its value before the flip.
     */
    private boolean passwordVisible = true;

    @AfterViews
    void initViews() {
        setToolbarTitle("注册");
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @Click
    void requestCaptcha() {
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
        if (validatePhone()) {
            // The button is disabled before the request is sent. Only the timer's onFinish, 60 s
            // later, enables it again, whatever the reply.
            captchaButton.setEnabled(false);
            new CaptchaCountDownTimer(this, 60000, 1000).start();
            Map<String, Object> params = new HashMap<>();
            // The Editable from getText is sent, not a String.
            params.put("telephone", phoneInput.getText());
            params.put("act", getActionName());
            params.put("type", "deliveryman");
            postJson(ApiEndpoints.CAPTCHA, params, new CaptchaCallback(this));
        }
    }

    @Click
    void togglePasswordVisibility() {
        // When the flag is true, only the input type changes to plain text. Otherwise both the
        // password transformation and the password input type are set.
        if (passwordVisible) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The icon is chosen from the flag's value before the flip.
        eyeIcon.setImageResource(passwordVisible ? R.drawable.eye_selected : R.drawable.eye);
        passwordVisible = !passwordVisible;
    }

    @Click
    void submitRegistration() {
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        if (validateForm()) {
            // onRegisterResult undoes both the progress and the disabled button for every reply,
            // including a null one.
            showProgress();
            submitButton.setEnabled(false);
            Map<String, Object> params = new HashMap<>();
            params.put("telephone", phoneInput.getText());
            params.put("captcha", captchaInput.getText());
            params.put("password", passwordInput.getText());
            params.put("type", "deliveryman");
            postJson(getApiUrl(), params, new RegisterCallback(this));
        }
    }

    /**
     * This value is sent as act with the captcha request.
     */
    protected String getActionName() {
        return "register";
    }

    protected String getApiUrl() {
        return ApiEndpoints.REGISTER;
    }

    protected void onRegisterResult(JSONObject response) {
        hideProgress();
        // Progress is hidden and the button is re-enabled before the response is checked, so a
        // null reply still restores the form.
        submitButton.setEnabled(true);

        if (response == null) {
            showSnackbar(phoneInput, "网络异常");
        } else {
            handleRegisterResponse(response);
        }
    }

    protected void handleRegisterResponse(JSONObject response) {
        try {
            String status = response.getString("status");
            // msg is read before the status check, so a reply without msg goes to ACRA even when
            // its status is 200. A 200 reply must also carry data.token; otherwise nothing is
            // saved and no screen opens.
            String msg = response.getString("msg");

            if (status.equals("200")) {
                String token = response.getJSONObject("data").getString("token");
                // The token and phone are saved before the next screen opens; showUserInfo makes
                // SearchActivity_ open the profile screen.
                prefs.token().put(token);
                prefs.phone().put(phoneInput.getText().toString());
                showSnackbar(phoneInput, "注册成功，一起玩耍吧");
                startActivity(new Intent(this, SearchActivity_.class).putExtra("showUserInfo", true));
                finish();
            } else {
                showSnackbar(submitButton, msg);
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }

    }

    private boolean validatePhone() {
        if (isEditTextBlank(phoneInput)) {
            showSnackbar(phoneInput, "电话号码不能为空");
        } else if (phoneInput.getText().toString().trim().length() != 11) {
            showSnackbar(phoneInput, "请输入合法的手机号码");
        } else {
            return true;
        }
        return false;
    }

    private boolean validateForm() {    //表单验证

        // The checks run in order and stop at the first failure, so only one snackbar shows. The
        // phone check runs last.
        if (isEditTextBlank(passwordInput)) {
            showSnackbar(passwordInput, "密码不能为空");
        } else if (isEditTextBlank(captchaInput)) {
            showSnackbar(captchaInput, "验证码不能为空");
        } else if (passwordInput.getText().length() < 3) {
            showSnackbar(passwordInput, "请输入至少三位密码");
        } else if(validatePhone()) {
            return true;
        }
        return false;
    }

    final void onCaptchaResult(JSONObject response) {
        if (response == null) {
            showSnackbar(phoneInput, "网络异常");
        } else {
            try {
                String status = response.getString("status");

                // A 200 reply shows nothing. The countdown that is already running continues
                // either way.
                if (!status.equals("200")) {
                    String msg = response.getString("msg");
                    showSnackbar(phoneInput, msg);
                }
            } catch (JSONException e) {
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }
}
