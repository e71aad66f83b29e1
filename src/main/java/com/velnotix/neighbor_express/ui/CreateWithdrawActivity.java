/*
 * Screen where the user requests a withdrawal. After views bind, loadBankInfo asks the server for
 * the balance and the minimum amount, restores the last saved account details from prefs and
 * builds the type and bank pickers. Picking from either picker resets the account fields through
 * resetForm. Submitting runs validateInput and then a confirm dialog whose callback calls
 * submitWithdraw. On success, WithdrawResponseHandler saves the details, dismisses that dialog and
 * opens the success screen for request code 10003. The type travels as typeView's tag, with "2"
 * meaning the bank-card form that shows bankLayout.
 */
package com.velnotix.neighbor_express.ui;

import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.view.ConfirmDialog;
import com.velnotix.neighbor_express.ui.view.SingleButtonDialog;
import com.velnotix.neighbor_express.ui.view.SingleListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.TextPair;

@EActivity(R.layout.activity_create_withdraw)
public class CreateWithdrawActivity extends BaseActivity{

    @ViewById
    TextView balanceText,typeView,bankNameView;
    @ViewById
    EditText amountInput,accountInput,payeeInput,passwordInput;
    @ViewById
    TextInputLayout bankLayout;
    @ViewById
    ImageView eyeIcon;

    private SingleListDialog typePicker, bankPicker;
    /**
     * Package-visible and replaced on every showConfirmDialog call, so WithdrawResponseHandler
     * dismisses the dialog that is open when the submit succeeds.
     */
    ConfirmDialog confirmDialog;
    private SingleButtonDialog tipDialog;
    /**
     * Floor for the amount in validateInput; it is 1.0 until BalanceResponseHandler overwrites it
     * with the server's data.start.
     */
    double minAmount =1.0;
    /**
     * Chooses the branch that the next togglePasswordVisibility call takes; because it starts
     * true, the first click switches the password input to plain text.
     */
    private boolean passwordVisible=true;

    @AfterViews
    void initViews(){
        setToolbarTitle("新建提现");
        loadBankInfo();
    }

    @Click
    void showTypePicker() {
        typePicker.show();
    }

    @Click
    void showBankPicker() {
        bankPicker.show();
    }

    @Click
    void onSubmitClick() {
        // validateInput returns the first failed check's message, or null. A message shows in a
        // snackbar and stops the submit before any dialog opens.
        String message = validateInput();
        if(!isBlank(message)) {
            showSnackbar(amountInput, message);
            return;
        }
        showConfirmDialog();
    }

    void showConfirmDialog(){
        confirmDialog =  new ConfirmDialog(this,new SubmitWithdrawCallback(this));
        ViewGroup.LayoutParams viewParam=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        List<TextView> viewList=new ArrayList<TextView>();
        TextView text2=new TextView(this);
        text2.setLayoutParams(viewParam);
        text2.setPadding(0, 10, 0, 10);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        text2.setTypeface(Typeface.DEFAULT_BOLD);
        text2.setText("确认提交提现申请");

        TextView text3=new TextView(this);
        text3.setLayoutParams(viewParam);
        text3.setPadding(0, 10, 0, 10);
        text3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        text3.setTypeface(Typeface.DEFAULT_BOLD);
        String message="此次提现"+amountInput.getText().toString()+"元";
        text3.setText(message);
        viewList.add(text2);
        viewList.add(text3);
        confirmDialog.addMessageViews(viewList);
        confirmDialog.show();
    }

    void showTipDialog(String message){
        // Built anew on each call. Its callback, CloseWithdrawCallback, finishes this activity, so
        // answering the tip leaves the screen.
        tipDialog = new SingleButtonDialog(this, new CloseWithdrawCallback(this));
        ViewGroup.LayoutParams viewParam=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        List<TextView> viewList=new ArrayList<TextView>();
        TextView text2=new TextView(this);
        text2.setLayoutParams(viewParam);
        text2.setPadding(0, 10, 0, 10);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        text2.setTypeface(Typeface.DEFAULT_BOLD);
        text2.setText(message);
        viewList.add(text2);
        tipDialog.addMessageViews(viewList);
        tipDialog.show();
    }

    public void closeAfterConfirm(){
        finish();
    }

    /**
     * Sends the form as it stands without revalidating, so it depends on onSubmitClick having
     * passed validateInput before the confirm dialog appeared.
     */
    public void submitWithdraw(){
        Map params = new HashMap();
        params.put("amount", amountInput.getText().toString());
        params.put("name", payeeInput.getText().toString());
        params.put("bank_name", bankNameView.getText().toString());
        // The type is sent as typeView's tag, not its visible text. bank_name is empty for
        // non-bank types once resetForm has cleared it.
        params.put("type", typeView.getTag().toString());
        params.put("account",accountInput.getText().toString());
        params.put("password",passwordInput.getText().toString());
        postWithToken(ApiEndpoints.CREATE_WITHDRAW, params, new WithdrawResponseHandler(this));
    }

    @Click
    void togglePasswordVisibility() {
        if(passwordVisible) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        eyeIcon.setImageResource(passwordVisible ? R.drawable.eye_selected : R.drawable.eye);
        passwordVisible = !passwordVisible;
    }

    /**
     * Request code 10003 matches the startForResult call in WithdrawResponseHandler. Only
     * RESULT_OK clears amount and password, leaving account and payee for another request.
     */
    @OnActivityResult(10003)
    void onWithdrawResult(int result) {
        if(RESULT_OK == result) {
            amountInput.setText(null);
            passwordInput.setText(null);
        }
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    void loadBankInfo(){
        Map<String, String> parmas = new HashMap<>();
        // Empty parameter map; BalanceResponseHandler fills the balance and minAmount from the
        // reply.
        postWithToken(ApiEndpoints.WITHDRAW_LIMIT, parmas, new BalanceResponseHandler(this));

        // Prefs hold the details that WithdrawResponseHandler saved after the last accepted
        // request. A blank saved type skips restoring, so the form starts empty.
        if(!isBlank(prefs.withdrawAccountType().get())){
            typeView.setTag(prefs.withdrawAccountType().get());
            if(prefs.withdrawAccountType().get().equals("2")){
                bankLayout.setVisibility(View.VISIBLE);
                typeView.setText("银行卡");
                bankNameView.setText(prefs.withdrawBank().get());
            }
            else {
                typeView.setText("支付宝");
                bankLayout.setVisibility(View.GONE);
            }
            // These setText calls run before CardNumberWatcher is attached at the end of this
            // method, so a restored account keeps its saved spacing.
            accountInput.setText(prefs.withdrawAccount().get());
            payeeInput.setText(prefs.withdrawPayee().get());
        }

        List<TextPair> bankList = new ArrayList<>();
        // Each label is a code and each value is the display text for the bank picker, which
        // receives bankNameView as its target.
        bankList.add(new TextPair().setLabel("1").setValue("中国银行"));
        bankList.add(new TextPair().setLabel("2").setValue("中国工商银行"));
        bankList.add(new TextPair().setLabel("3").setValue("中国农业银行"));
        bankList.add(new TextPair().setLabel("4").setValue("中国建设银行"));
        bankList.add(new TextPair().setLabel("5").setValue("中国邮政储蓄银行"));
        bankList.add(new TextPair().setLabel("6").setValue("平安银行"));
        bankList.add(new TextPair().setLabel("7").setValue("广发银行"));
        bankList.add(new TextPair().setLabel("8").setValue("中国农商银行"));
        bankPicker = new SingleListDialog(bankList, this, bankNameView, "银行卡", new BankSelectCallback(this));

        List<TextPair> typeList = new ArrayList<>();
        // Label "2" is the tag value that resetForm, validateInput and CardNumberWatcher treat as
        // the bank-card type.
        typeList.add(new TextPair().setLabel("1").setValue("支付宝"));
        typeList.add(new TextPair().setLabel("2").setValue("银行卡"));
        typePicker = new SingleListDialog(typeList, this, typeView, "提现方式", new TypeSelectCallback(this));
        typePicker.heightRatio = 0.3;

        //动态监听银行卡号的修改
        accountInput.addTextChangedListener(new CardNumberWatcher(this));
    }

    public void resetForm(){
        // Runs after either picker's choice. Tag "2" shows bankLayout and keeps the bank name; any
        // other tag hides it and clears the name.
        if("2".equalsIgnoreCase(typeView.getTag().toString())) {
            bankLayout.setVisibility(View.VISIBLE);
        } else {
            bankLayout.setVisibility(View.GONE);
            bankNameView.setText(null);
        }
        // Clearing the account also fires CardNumberWatcher. With tag "2", the watcher writes back
        // an empty string and skips its own echo.
        accountInput.setText(null);
        payeeInput.setText(null);
    }

    /**
     * Checks run in a fixed order and the first failure wins. For example, amount "0.5" with
     * minAmount 1.0 returns the minimum-amount message containing 1.0 before the type is checked.
     */
    private String validateInput() {
        if(isEditTextBlank(amountInput))
            return "请输入提现金额";
        try {
            if(Double.valueOf(amountInput.getText().toString())<minAmount)
                return "提现金额不小于"+minAmount+"元";
        } catch (NumberFormatException e) {
            // Text that is no number, such as a lone ".", counts as no amount.
            return "请输入提现金额";
        }
        if(isBlank(typeView.getText().toString()))
            return "请选择提现方式";
        // The bank name is required only for tag "2". String.valueOf turns a null tag into "null"
        // instead of throwing.
        if("2".equals(String.valueOf(typeView.getTag()))&&isBlank(bankNameView.getText().toString()))
            return "请选择发卡银行";
        if(isEditTextBlank(accountInput))
            return "请输入账号";
        if(isEditTextBlank(payeeInput)){
            return "请输入收款人";
        }
        if(isEditTextBlank(passwordInput))
            return "请输入密码";
        return null;
    }
}
