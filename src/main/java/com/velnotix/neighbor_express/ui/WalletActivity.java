/*
 * Wallet screen. Once its views are bound, it posts an empty parameter map to the wallet endpoint,
 * and WalletInfoCallback fills the seven income and withdrawal text views from the reply. Taps
 * open the income history, or the withdrawal history with the total withdrawn passed along. Three
 * other taps open a WebViewActivity with one of three rule pages.
 */
package com.velnotix.neighbor_express.ui;

import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wallet)
public class WalletActivity extends BaseActivity {
	@ViewById TextView todayIncome;
	@ViewById TextView totalIncome;
	@ViewById TextView todayFetchingIncome;
	@ViewById TextView todayInviteIncome;
	@ViewById TextView fetchingText;
	@ViewById TextView inviteText;
	@ViewById TextView totalWithdraw;
	@AfterViews
	void initViews() {
		setToolbarTitle("我的钱包");
		// Called here so the request starts only after the text views it fills are bound.
		loadWalletInfo();
	}

	void loadWalletInfo() {
		// Holds no parameters, so the request carries nothing of this screen's own.
		Map<String, String> param = new HashMap<String, String>();
		postWithToken(ApiEndpoints.WALLET, param, new WalletInfoCallback(this));
	}

	@Override
	protected boolean shouldShowBackButton() {
		return true;
	}
	/**
	 * The history screen is started plainly, so no result returns here.
	 */
	@Click(R.id.income_history)
	void onIncomeHistoryClick() {
		IncomeHistoryActivity_.createIntent(this).start();
	}
	@Click(R.id.item_withdraw_history)
	void onWithdrawHistoryClick() {
		// Double.valueOf throws NumberFormatException if the total-withdrawn text is empty or not a
		// plain number, so that view must already hold a numeric value.
		WithdrawHistoryActivity_
				.intentBuilder(this)
				.withWithdrewTotal(Double.valueOf(totalWithdraw.getText().toString()))
				.start();
	}
	/**
	 * Each rule handler passes a title and a URL to WebViewActivity, which loads that URL with
	 * JavaScript enabled.
	 */
	@Click
	void onWithdrawRuleClick() {
		WebViewActivity_.intentBuilder(this)
			.withTitle("提现规则")
			.withUrl(ApiEndpoints.WITHDRAW_RULE)
			.start();
	}
	@Click(R.id.item_reward_rule)
	void onRewardRuleClick() {
		WebViewActivity_.intentBuilder(this)
				.withTitle("快递代收奖励规则")
				.withUrl(ApiEndpoints.COLLECTION_REWARD_RULE)
				.start();
	}
	@Click(R.id.item_register_rule)
	void onRegisterRewardRuleClick() {
		WebViewActivity_.intentBuilder(this)
				.withTitle("注册且成为代收人奖励规则")
				.withUrl(ApiEndpoints.REGISTER_REWARD_RULE)
				.start();
	}
}
