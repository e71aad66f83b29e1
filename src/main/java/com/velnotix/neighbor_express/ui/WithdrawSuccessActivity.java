/*
 * Confirmation screen that shows the date passed in the successDate extra. Any click handled by
 * onClick first sets RESULT_OK and then passes the click to BaseActivity. A caller that started
 * this screen for a result therefore receives RESULT_OK.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_withdraw_success)
public class WithdrawSuccessActivity extends BaseActivity {
	@Extra String successDate;
	@ViewById TextView dateText;

	@AfterViews
	void initViews() {
		setToolbarTitle("提现申请成功");
		dateText.setText(successDate);

	}

	@Override
	protected boolean shouldShowBackButton() {
		return true;
	}

	@Override
	public void onClick(View v) {
		// The result is set before super.onClick, so it is already in place if the base handler
		// finishes the activity.
		setResult(Activity.RESULT_OK);
		super.onClick(v);
	}
}
