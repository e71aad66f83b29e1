/*
 * Changes the account password. A tap on submit hides the keyboard and checks both fields. If they
 * pass, it disables the button and posts the old and new password, with a fixed account type,
 * through postWithToken. ChangePwdCallback hands the JSON reply to handleChangePwdResponse. That
 * method re-enables the button and either shows the server's msg or, on status "200", opens the
 * login screen a second later. A separate toggle switches the new-password field between plain and
 * masked text.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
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
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_change_pwd)
public class ChangePwdActivity extends BaseActivity {
	@ViewById EditText oldPwdEdit;
	@ViewById EditText newPwdEdit;
	@ViewById Button submitButton;
	@ViewById ImageView eyeIcon;
	/**
	 * True means the next toggle tap turns the new password into plain text; each tap flips it.
	 */
	private boolean passwordVisible = true;

	@AfterViews
	void initViews() {
		setToolbarTitle("修改密码");
	}

	@Override
	protected boolean shouldShowBackButton() {
		return true;
	}
	@Click
	void onSubmitClick () {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(this.newPwdEdit.getWindowToken(), 0);
		if (validateInput()) {
			showProgress();
			// Stays disabled until handleChangePwdResponse runs, so a second tap cannot send
			// another request meanwhile; a failed validation leaves it enabled.
			submitButton.setEnabled(false);
			Map<String, Object> param = new HashMap<>();
			param.put("old_password", oldPwdEdit.getText());
			param.put("new_password", newPwdEdit.getText());
			param.put("type", "deliveryman");
			postWithToken(ApiEndpoints.CHANGE_PASSWORD, param,new ChangePwdCallback(this));
		}
	}

	@Click
	void onTogglePasswordClick() {
		// Flag true drops the password variation so the text shows plainly; flag false restores
		// the mask through both the transformation method and the input type.
		if (passwordVisible) {
			newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
		// The icon is picked from the flag before it flips, so eye_selected goes with plain text
		// and eye with masked text.
		eyeIcon.setImageResource(passwordVisible ?R.drawable.eye_selected:R.drawable.eye );
		passwordVisible = !passwordVisible;
	}

	void handleChangePwdResponse(JSONObject response) {
		// Unlocking the form comes first, so every reply, even a null or unparsable one, leaves
		// the button usable again.
		submitButton.setEnabled(true);
		hideProgress();
		if (response == null) {
			showSnackbar(submitButton, "网络异常");
		} else {
			try {
				String status = response.getString("status");
				String msg = response.getString("msg");
				// Status is compared as a string; any value other than "200" shows the server's
				// msg.
				if (!status.equals("200")) {
					showSnackbar(submitButton, msg);
				} else {
					showSnackbar(submitButton, "修改成功，请重新登录");
					navigateToLogin();
				}
			} catch (JSONException e) {
				// A reply missing status or msg ends here and is reported to ACRA with no snackbar
				// shown.
				ACRA.getErrorReporter().handleException(e);
			}
		}
	}
	/**
	 * The 1000 ms delay keeps the success snackbar on screen for a second before the login screen
	 * opens.
	 */
	@UiThread(delay = 1000)
	void navigateToLogin() {
		LoginActivity_.createIntent(this).start();
	}
	/**
	 * Checks run in order and stop at the first failure, whose snackbar is anchored to the field
	 * at fault. An empty old field hides any new-password problem. A new password "ab" (length 2)
	 * fails, while "abc" passes.
	 */
	private boolean validateInput() {
		boolean flag = false;
		if (isEditTextBlank(this.oldPwdEdit)) {
			showSnackbar(this.oldPwdEdit, "旧密码不能为空");
		} else if (isEditTextBlank(this.newPwdEdit)) {
			showSnackbar(this.newPwdEdit, "新密码不能为空");
		} else if (newPwdEdit.getText().length() < 3) {
			showSnackbar(this.newPwdEdit, "请输入至少三位密码");
		} else {
			flag = true;
		}
		return flag;
	}
}
