/*
 * A WalletActivity subclass for the wallet screen. onCreate registers for view changes, lets
 * WalletActivity's onCreate run, and then sets the activity_wallet layout. That triggers
 * onViewChanged, which binds seven TextViews and attaches a listener to each of five rows. It
 * calls initViews last, so the figures can be filled in once their views exist. Any later
 * setContentView call repeats the whole binding.
 */
package com.velnotix.neighbor_express.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wallet screen: binds the seven figures, wires the five rows to their Wallet*ClickListener, then calls
 * initViews.
 */
public final class WalletActivity_ extends WalletActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ runs while viewChangedNotifier_ is current, so it registers this activity on that
        // notifier. The bundle argument is ignored.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_wallet);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, back is turned into one onBackPressed per press, because repeats are
        // skipped. On every level the key event is also passed to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each of the seven fields is null if its id is missing from the layout, and initViews
        // receives them as they are.
        todayIncome = ((TextView) hasViews.findViewById(R.id.todayIncome));
        totalIncome = ((TextView) hasViews.findViewById(R.id.totalIncome));
        todayFetchingIncome = ((TextView) hasViews.findViewById(R.id.todayFetchingIncome));
        todayInviteIncome = ((TextView) hasViews.findViewById(R.id.todayInviteIncome));
        fetchingText = ((TextView) hasViews.findViewById(R.id.fetchingText));
        inviteText = ((TextView) hasViews.findViewById(R.id.inviteText));
        totalWithdraw = ((TextView) hasViews.findViewById(R.id.totalWithdraw));
        View view_income_history = hasViews.findViewById(R.id.income_history);
        // Each of the five rows is wired only if it exists. A missing row just has no listener,
        // and the other rows are still wired.
        if (view_income_history != null) {
            view_income_history.setOnClickListener(new WalletIncomeClickListener(this));
        }
        View view_item_withdraw_history = hasViews.findViewById(R.id.item_withdraw_history);
        if (view_item_withdraw_history != null) {
            view_item_withdraw_history.setOnClickListener(new WalletWithdrawHistoryClickListener(this));
        }
        View view_item_withdraw_rule = hasViews.findViewById(R.id.item_withdraw_rule);
        if (view_item_withdraw_rule != null) {
            view_item_withdraw_rule.setOnClickListener(new WalletWithdrawRuleClickListener(this));
        }
        View view_item_reward_rule = hasViews.findViewById(R.id.item_reward_rule);
        if (view_item_reward_rule != null) {
            view_item_reward_rule.setOnClickListener(new WalletRewardRuleClickListener(this));
        }
        View view_item_register_rule = hasViews.findViewById(R.id.item_register_rule);
        if (view_item_register_rule != null) {
            view_item_register_rule.setOnClickListener(new WalletRegisterRuleClickListener(this));
        }
        // initViews runs only after all seven figures are bound and the rows are wired.
        initViews();
    }
}
