/*
 * Delivery confirmation screen. The user picks a parcel count, collects logistics numbers by
 * typing or scanning, optionally sets begin and end hours, then confirms in ExpressDialog before
 * the delivery is posted. logisticsItems mirrors the ExpressNumberView rows in logisticsContainer,
 * and each add or remove resyncs the count controls through updateCountState. The count is
 * countEdit's text when present, else the checked radio button's label. The reply reaches
 * handleSubmitResponse through ExpressConformCallback, and on success navigateToSearch closes the
 * screen after a delay.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.view.ExpressDialog;
import com.velnotix.neighbor_express.ui.view.ExpressNumberView;
import com.velnotix.neighbor_express.ui.view.ExpressNumberView_;
import com.velnotix.neighbor_express.ui.view.HourPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_express_conform)
public class ExpressConformActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @ViewById
    RadioGroup countRadioGroup;

    @ViewById
    EditText countEdit;
    @ViewById
    EditText logisticsNoEdit;
    @ViewById
    Button submitButton;
    @ViewById
    LinearLayout logisticsContainer;

    @ViewById
    TextView beginTimeText;
    @ViewById
    TextView endTimeText;

    @Extra
    String id;
    @Extra
    String phone;
    @Extra
    String proxyAddress;
    @Extra
    String name;
    @Extra
    String room;

    @Extra
    String address;

    @Extra
    boolean buildingReposition = false;

    /**
     * Held so submitExpress can dismiss the dialog whose confirm triggered it.
     */
    private ExpressDialog submitDialog;
    private HourPickerDialog timePicker;
    /**
     * Raw list of ExpressNumberView rows in the order they were added. It stays null until the
     * first number is added.
     */
    private ArrayList logisticsItems;

    @AfterViews
    void initViews() {
        setToolbarTitle("包裹交付");

        // The first button is checked before the listener is attached. getCountText therefore has
        // a value from the start, and this initial check does not reach onCheckedChanged.
        countRadioGroup.check(countRadioGroup.getChildAt(0).getId());
        countRadioGroup.setOnCheckedChangeListener(this);
    }

    @Click(R.id.beginTimeText)
    void onBeginTimeClick() {
        // Each click builds a fresh picker for the tapped TextView, and timePicker keeps only the
        // latest one.
        timePicker = new HourPickerDialog(this, beginTimeText);
        timePicker.show();
    }

    @Click(R.id.endTimeText)
    void onEndTimeClick() {
        timePicker = new HourPickerDialog(this, endTimeText);
        timePicker.show();
    }

    @Click
    void onSubmitClick() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(beginTimeText.getWindowToken(), 0);

        // validateTimeRange returns an empty string when the hours are acceptable.
        String errMsg = validateTimeRange();
        if (!isBlank(errMsg)) {
            showSnackbar(beginTimeText, errMsg);
            return;
        }

        // Only U+0020 spaces are stripped from address and proxyAddress; tabs and other whitespace
        // stay. A missing extra shows as blank.
        submitDialog = new ExpressDialog(phone, (address == null ? "" : address).replaceAll("\u0020", ""),
                (proxyAddress == null ? "" : proxyAddress).replaceAll("\u0020", ""),
                getCountText(), this);
        submitDialog.show();
    }

    @Click
    void onScanClick() {
        Intent intent = new Intent(this, ScannerActivity.class);
        // Request code 1, although onActivityResult does not look at it.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked, so any returned Intent with extras has
        // its "result" string added as a logistics number.
        if (data != null) {
            if (data.getExtras() != null) {
                String result = data.getExtras().getString("result");
                addLogisticsNo(result);
            }
        }
    }

    /**
     * The submit button stays disabled until handleSubmitResponse re-enables it on failure. On
     * success it stays disabled while the screen closes.
     */
    private void submitExpress() {
        submitDialog.dismiss();
        submitButton.setEnabled(false);

        showProgress();

        Map<String, Object> params = buildSubmitParams();

        postWithToken(ApiEndpoints.DELIVER_EXPRESS_URL, params, new ExpressConformCallback(this));
    }

    /**
     * amount is the same count getCountText shows, which can differ from the number of rows.
     * logistics_no joins the row texts with commas in insertion order: rows "A1" and "B2" give
     * "A1,B2", and no rows give "".
     */
    private Map buildSubmitParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("owner_telephone", phone);
        params.put("fetcher_id", id);
        params.put("amount", getCountText());

        String logisticsNo = "";
        if (logisticsItems != null && logisticsItems.size() > 0) {
            for (int i = 0; i < logisticsItems.size(); i++) {
                ExpressNumberView item = (ExpressNumberView) logisticsItems.get(i);

                logisticsNo += item.getCurrent();

                if (i != logisticsItems.size() - 1) {
                    logisticsNo += ",";
                }
            }
        }
        params.put("logistics_no", logisticsNo);
        params.put("begin_time", beginTimeText.getText().toString());
        params.put("end_time", endTimeText.getText().toString());
        params.put("room", room);
        params.put("building_reposition", buildingReposition);
        return params;
    }

    /**
     * The 1500 ms UI-thread delay lets the success snackbar show before this activity finishes and
     * SearchActivity_ starts.
     */
    @UiThread(delay = 1500)
    void navigateToSearch() {
        finish();
        Intent intent = new Intent(this, SearchActivity_.class);
        startActivity(intent);
    }

    @Click
    void onAddOrderClick() {
        // Blank input is rejected with a snackbar and the field keeps its text.
        if (isEditTextBlank(logisticsNoEdit)) {
            showSnackbar(logisticsNoEdit, "请输入合法的快递单号");
            return;
        }
        // The field is cleared even when addLogisticsNo rejects the number as a duplicate.
        addLogisticsNo(logisticsNoEdit.getText().toString());
        logisticsNoEdit.setText("");
    }

    /**
     * Duplicates are compared after trimming both sides, so " A1" matches "A1", but the row keeps
     * the untrimmed text. Each row gets this activity as its click listener, so tapping a row
     * reaches onClick and removes it.
     */
    private void addLogisticsNo(String logisticsNo) {
        if (logisticsItems == null) {
            logisticsItems = new ArrayList();
        }
        for (ExpressNumberView item : (ArrayList<ExpressNumberView>)logisticsItems) {
            if (item.getCurrent().trim().equals(logisticsNo.trim())) {
                showSnackbar(countRadioGroup, "您已输入过该订单号");
                return;
            }
        }
        ExpressNumberView el = ExpressNumberView_.create(this, logisticsNo, this);
        logisticsContainer.addView(el);

        logisticsItems.add(el);

        updateCountState();
    }

    /**
     * Returns early when the shown count already equals the row count. Up to six rows check the
     * button at index size-1; for example, 3 rows check the third button, so the group needs at
     * least six children. Above six, the group is cleared and the number is typed into countEdit,
     * so 8 rows give "8". With zero rows only countEdit is cleared, and onCountChanged then checks
     * the first button if none is checked.
     */
    private void updateCountState() {
        if (Integer.parseInt(getCountText()) == logisticsItems.size()) {
            return;
        }

        if (logisticsItems.size() > 6) {
            countRadioGroup.clearCheck();
            countEdit.setText(String.valueOf(logisticsItems.size()));
        } else {
            countEdit.setText("");
            int position = logisticsItems.size() == 0 ? 0 : logisticsItems.size() - 1;
            if (logisticsItems.size() != 0) {
                ((RadioButton) countRadioGroup.getChildAt(position)).setChecked(true);
            }
        }
    }

    /**
     * Row taps remove the row, and ImageButton taps go to the superclass handler. Every other
     * click submits, including the confirm from ExpressDialog, which was given this activity as
     * its listener.
     */
    @Override
    public void onClick(View view) {
        if (isLogisticsItemView(view)) {
            removeLogisticsItem(view);
        } else if (isImageButton(view)) {
            super.onClick(view);
        } else {
            submitExpress();
        }

    }

    private boolean isLogisticsItemView(View view) {
        return view instanceof ExpressNumberView;
    }

    /**
     * Removes the first entry with equal text, which is the tapped row because add rejects
     * duplicates. The view is then detached and the count resynced.
     */
    private void removeLogisticsItem(View view) {
        for (ExpressNumberView item : (ArrayList<ExpressNumberView>)logisticsItems) {
            if (((ExpressNumberView)view).getCurrent().equals(item.getCurrent())) {
                logisticsItems.remove(item);
                break;
            }
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);

        updateCountState();
    }

    /**
     * Empty text checks the first button when none is checked, so getCountText always has a count,
     * and zero or negative values are cleared. A positive value unchecks the group; clearCheck
     * reports id -1, which findViewById does not resolve, so the typed value survives.
     */
    @TextChange(R.id.countEdit)
    void onCountChanged(TextView countEdit) {
        if (countEdit.getText() == null || countEdit.getText().length() == 0) {
            if (countRadioGroup.getCheckedRadioButtonId() == -1)
                countRadioGroup.check(countRadioGroup.getChildAt(0).getId());
        } else if (Integer.parseInt(countEdit.getText().toString()) <= 0) {
            countEdit.setText("");
        } else if (countEdit.getText() != null && countEdit.getText().length() > 0) {
            countRadioGroup.clearCheck();
        }
    }

    /**
     * Checking a button clears countEdit, so getCountText falls back to that button's label.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        View radioButton = findViewById(i);
        if (radioButton != null && ((RadioButton) radioButton).isChecked())
            countEdit.setText("");
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Non-blank countEdit text wins. Otherwise the label of the checked radio button is returned,
     * so a button must be checked at that point.
     */
    private String getCountText() {
        return isEditTextBlank(countEdit) ?
                ((RadioButton) findViewById(countRadioGroup.getCheckedRadioButtonId())).getText().toString() :
                countEdit.getText().toString();
    }

    /**
     * A null response is treated as a network failure. status and msg are both read before
     * branching, so a reply without msg goes to the JSONException branch even when status is 200.
     */
    void handleSubmitResponse(JSONObject response) {
        hideProgress();

        if (response == null) {
            submitButton.setEnabled(true);
            showSnackbar(countRadioGroup, "网络异常");
        } else {
            try {
                String status = response.getString("status");
                String msg = response.getString("msg");

                if (status.equals("200")) {
                    showSnackbar(logisticsNoEdit, "交付成功");

                    navigateToSearch();
                } else {
                    submitButton.setEnabled(true);

                    showSnackbar(logisticsNoEdit, msg);
                }
            } catch (JSONException e) {
                submitButton.setEnabled(true);
                showSnackbar(logisticsNoEdit, "未知错误，请重试");
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }

    /**
     * Compares only the text before the first colon as whole hours. For example, "09:30" against
     * "08:00" gives 9 > 8 and an error, and equal hours pass. If either field is blank the check
     * is skipped and "" is returned.
     */
    private String validateTimeRange() {
        // 检查大小
        if (!isBlank(beginTimeText.getText().toString()) && !isBlank(endTimeText.getText().toString())) {
            int beginHour = Integer.valueOf(beginTimeText.getText().toString().split(":")[0]);
            int endHour = Integer.valueOf(endTimeText.getText().toString().split(":")[0]);
            if (beginHour > endHour) {
                return "开始时间不能大于结束时间。";
            }
        }
        return "";
    }

    /**
     * ImageButton clicks are passed to the superclass handler instead of submitting.
     */
    private boolean isImageButton(View view) {
        return view instanceof ImageButton;
    }
}
