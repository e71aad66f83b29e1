/*
 * Screen for checking a gift code. submitGiftCode hides the keyboard and posts the typed code
 * through postWithToken, and GiftCodeValidateHandler hands the reply to handleValidateResponse. On
 * status "200" that method shows a popup with the returned value; otherwise it shows the server's
 * message. The popup's button calls back through GiftCodeDismissCallback to dismissResultPopup.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.view.SingleButtonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_validate_gift_code)
public class ValidateGiftCodeActivity extends BaseActivity {

    @ViewById
    EditText codeView;
    private SingleButtonDialog resultPopup;

    @AfterViews
    void initViews() {
        setToolbarTitle("代金券验证");
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @Click
    void submitGiftCode() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every tap, including when the field is empty and nothing is
        // sent.
        imm.hideSoftInputFromWindow(codeView.getWindowToken(), 0);

        if (isEditTextBlank(codeView)) {
            showSnackbar(codeView, "请输入券号");
        } else {
            Map<String, String> payload = new HashMap<>();
            payload.put("code", codeView.getText().toString());
            postWithToken(ApiEndpoints.VALIDATE_GIFT_CODE_URL, payload, new GiftCodeValidateHandler(this));
        }
    }

    void handleValidateResponse(JSONObject json) {
        if (json == null) {
            showSnackbar(codeView, "网络异常");
        } else {
            try {
                // Both status and msg must be present even on success; a reply missing either goes
                // to ACRA and shows nothing to the user.
                String status = json.getString("status");
                String msg = json.getString("msg");
                // getString turns a numeric status into text, so both 200 and "200" in the reply
                // match here.
                if (status.equals("200")) {
                    // Example: data.value "10" gives the popup text "10寄件代寄券验证成功"; the input is
                    // cleared only on success.
                    showResultPopup(json.getJSONObject("data").getString("value") + "寄件代寄券验证成功");
                    codeView.setText(null);
                } else {
                    showSnackbar(codeView, msg);
                }
            } catch (JSONException e) {
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }

    @Click
    void openGiftCodeHistory() {
        GiftCodeHistoryActivity_.intent(this).start();
    }

    /**
     * resultPopup is set only by showResultPopup, so this must not run before a successful
     * validation.
     */
    public void dismissResultPopup(){
        resultPopup.dismiss();
    }

    /**
     * Builds a new dialog on each success holding one bold 18dp line; resultPopup is overwritten
     * with it.
     */
    void showResultPopup(String text) {
        resultPopup = new SingleButtonDialog(this, new GiftCodeDismissCallback(this));
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<TextView> popupLines = new ArrayList<>();
        TextView codeNumberView = new TextView(this);
        codeNumberView.setLayoutParams(params);
        // Padding is 10 pixels above and below, while the text size is set in dp.
        codeNumberView.setPadding(0, 10, 0, 10);
        codeNumberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        codeNumberView.setTypeface(Typeface.DEFAULT_BOLD);
        codeNumberView.setText(text);
        popupLines.add(codeNumberView);
        resultPopup.addMessageViews(popupLines);
        resultPopup.show();
    }



}
