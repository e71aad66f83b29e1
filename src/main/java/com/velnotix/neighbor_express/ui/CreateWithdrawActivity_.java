/*
 * Binds the withdrawal form of CreateWithdrawActivity: amount, account, payee and password inputs,
 * a bank layout, balance and type labels, and an eye icon. Clicks are routed to the type and bank
 * pickers, submit and the password-visibility toggle before initViews runs. onCreate registers the
 * activity on its own notifier, lets the parent run and inflates activity_create_withdraw, which
 * fires onViewChanged. Activity results for one request code are forwarded to onWithdrawResult.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateWithdrawActivity_ extends CreateWithdrawActivity implements HasViews, OnViewChangedListener {

    /**
     * Current only while onCreate registers this activity; later setContentView calls fire it
     * directly.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means initViews runs once the parent's onCreate has
        // returned.
        setContentView(R.layout.activity_create_withdraw);
    }

    private void registerViewListener(Bundle savedInstanceState) {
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

    /**
     * Each call yields a new launch builder tied to context.
     */
    public static CreateWithdrawIntentBuilder create(Context context) {
        return new CreateWithdrawIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Under SDK level 5 a first back press also calls onBackPressed; super then handles the
        // key as usual.
        if (SdkVersionHelper.getSdkInt()<5) {                if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {      onBackPressed(); }    }
        return super.onKeyDown(keyCode, event) ;    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids differ from fields: accountType, pwd, accountName, total, bank and accountNo fill
        // typeView, passwordInput, payeeInput, balanceText, bankNameView and accountInput. A
        // missing id leaves its field null.
        amountInput = ((EditText) hasViews.findViewById(R.id.amount));
        typeView = ((TextView) hasViews.findViewById(R.id.accountType));
        passwordInput = ((EditText) hasViews.findViewById(R.id.pwd));
        payeeInput = ((EditText) hasViews.findViewById(R.id.accountName));
        eyeIcon = ((ImageView) hasViews.findViewById(R.id.eye));
        bankLayout = ((TextInputLayout) hasViews.findViewById(R.id.bankLayout));
        balanceText = ((TextView) hasViews.findViewById(R.id.total));
        bankNameView = ((TextView) hasViews.findViewById(R.id.bank));
        accountInput = ((EditText) hasViews.findViewById(R.id.accountNo));
        // Labels double as buttons: the account type and bank views open their pickers when
        // tapped.
        if (typeView!= null) {
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateWithdrawActivity_.this.showTypePicker();
                }
            });
        }
        if (bankNameView!= null) {
            bankNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateWithdrawActivity_.this.showBankPicker();
                }
            });
        }
        // The ok view is looked up only to attach onSubmitClick; it is not stored.
        View view_ok = hasViews.findViewById(R.id.ok);
        if (view_ok!= null) {
            view_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateWithdrawActivity_.this.onSubmitClick();
                }
            });
        }
        // Attached only if the eye view exists; without it, nothing in this class toggles password
        // visibility.
        if (eyeIcon!= null) {
            eyeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateWithdrawActivity_.this.togglePasswordVisibility();
                }
            });
        }
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every result; only the matching request code triggers extra
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For example, request 10003 returning RESULT_OK (-1) calls onWithdrawResult(-1). The
            // data Intent is not passed, and any other request code stops after super.
            case 10003:
                onWithdrawResult(resultCode);
                break;
        }
    }

}
