/*
 * Signs the user in by phone and password. The phone is prefilled from prefs when it has 11
 * characters. login validates the input, then posts it with type "deliveryman".
 * LoginResponseHandler returns the reply to handleLoginResponse, which stores token, status, phone
 * and name in prefs and opens SearchActivity_. The passwordHidden flag tracks masking for the eye
 * toggle, and the shouldExit extra decides whether back leaves the screen.
 */
package com.velnotix.neighbor_express.ui;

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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_login)
public class LoginBaseActivity extends BaseActivity {
    @ViewById
    EditText phoneInput, passwordInput;

    @ViewById
    Button loginButton;

    @ViewById
    ImageView passwordToggleIcon;

    @Extra
    boolean shouldExit;

    /**
     * True while the password is masked. togglePasswordVisibility flips it only after changing the
     * input type and icon.
     */
    private boolean passwordHidden = true;

    @AfterViews
    void initViews() {
        setToolbarTitle("登录");
        String phone = prefs.phone().get();
        // The prefill uses the raw length of 11, the same length validateInput requires after
        // trimming.
        if (phone != null && phone.length() == 11) {
            phoneInput.setText(phone);
        }
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    @Click
    void openRegister() {
        startActivity(new Intent(this, RegisterActivity_.class));
    }

    @Click
    void openForgetPassword() {
        startActivity(new Intent(this, ForgetPwdActivity_.class));
    }

    @Click
    void login() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // The keyboard is closed before validation, so it is closed even when validation fails.
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        if (validateInput()) {
            showProgress();
            // The button stays disabled until handleLoginResponse re-enables it, which it does for
            // every reply, including null.
            loginButton.setEnabled(false);
            Map<String, Object> params = new HashMap<>();
            // The Editable objects from getText are put in the map, not their String values.
            params.put("telephone", phoneInput.getText());
            params.put("password", passwordInput.getText());
            params.put("type", "deliveryman");
            postJson(ApiEndpoints.LOGIN, params, new LoginResponseHandler(this));
        }
    }

    @Click
    void togglePasswordVisibility() {
        if (passwordHidden) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            // Masking needs both steps: the password transformation method and the password input
            // variation.
            passwordInput.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The icon follows the old flag, so unmasking shows eye_selected and masking shows eye.
        passwordToggleIcon.setImageResource(
                passwordHidden ? R.drawable.eye_selected : R.drawable.eye);
        passwordHidden = !passwordHidden;
    }

    @Override
    public void onBackPressed() {
        // Back only leaves this screen when it was opened with shouldExit
        if (shouldExit) {
            // Without shouldExit, back does nothing, because super.onBackPressed is never called.
            finish();
        }
    }

    void handleLoginResponse(JSONObject res) {
        hideProgress();
        loginButton.setEnabled(true);
        if (res == null) {
            showSnackbar(phoneInput, "网络异常");
            return;
        }

        try {
            String status = res.getString("status");
            String msg = res.getString("msg");
            // status is compared as the string "200". Any other status shows the server's msg.
            if (status.equals("200")) { // login succeed
                String token = res.getJSONObject("data").getString("token");
                int userStatus = res.getJSONObject("data").getInt("status");
                String name = res.getJSONObject("data").getString("name");

                prefs.token().put(token);
                prefs.status().put(userStatus);
                // The phone saved is the typed one, not one from the reply. This is the value
                // initViews prefills next time.
                prefs.phone().put(phoneInput.getText().toString());
                prefs.user().put(name);

                Intent intent = new Intent(this, SearchActivity_.class);
                startActivity(intent);
                // Finishing here keeps back from SearchActivity_ from returning to the login
                // screen.
                finish();
            } else { // login failed
                showSnackbar(loginButton, msg);
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }

    private boolean validateInput() {
        boolean passed = false;

        // The password is checked before the phone, so with both blank only the password message
        // appears.
        if (isEditTextBlank(passwordInput)) {
            showSnackbar(passwordInput, "密码不能为空");
        } else if (isEditTextBlank(phoneInput)) {
            showSnackbar(phoneInput, "电话号码不能为空");
        } else if (phoneInput.getText().toString().trim().length() != 11) {
            showSnackbar(phoneInput, "请输入合法的手机号码");
        } else {
            passed = true;
        }

        return passed;
    }
}
