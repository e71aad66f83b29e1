/*
 * Builds the same kind of picker for companies, with "name" as the button text and "company_id" as
 * the tag, and checks the first company at start. Unlike the address picker, only the radio
 * buttons listen for clicks. Window sizing is settled in show: after dialog.show it re-reads the
 * window attributes and sets 60% of the screen height and 80% of the width. Those values replace
 * the 70% height computed in createDialog.
 */
package com.velnotix.neighbor_express.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.UserInfoActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ScreenUtils;

/**
 * Single-choice company picker. Choosing a different company updates the text view and passes its
 * company_id to setCompanyId.
 */
public class CompanyDialog implements View.OnClickListener {
    private AlertDialog dialog;
    private View dialogView;
    private UserInfoActivity activity;
    private RadioButton selectedButton;
    private TextView companyView;
    private ArrayList buttons;
    /**
     * Shared by createDialog and show; show overwrites it with the live window attributes.
     */
    private WindowManager.LayoutParams params;

    public CompanyDialog(JSONArray companies, UserInfoActivity activity, TextView tv) throws JSONException {
        buttons = new ArrayList(companies.length());
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_company, (ViewGroup) activity.findViewById(R.id.root));
        companyView = tv;
        this.activity = activity;
        addRadioButtons(companies, activity);
        createDialog(activity);
    }

    private void createDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        this.dialog = builder.create();
        params = dialog.getWindow().getAttributes();
        //如果dialog里面内容过多（例如，地址太多），可以动态确定dialog的高度
        params.height = (int) (ScreenUtils.getScreenSize(activity).y * 0.7);
        params.gravity = Gravity.CENTER_HORIZONTAL;
    }

    private void addRadioButtons(JSONArray companies, Activity activity) throws JSONException {
        RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio);

        for (int i = 0; i < companies.length(); i++) {
            View v = activity.getLayoutInflater().inflate(R.layout.sub_view_company_radio_button, (ViewGroup) activity.findViewById(R.id.root));
            RadioButton button = (RadioButton) v.findViewById(R.id.name);
            // The rows themselves get no listener, which is why onClick can cast the clicked view
            // straight to RadioButton.
            button.setOnClickListener(this);
            button.setText(companies.getJSONObject(i).getString("name"));
            button.setTag(companies.getJSONObject(i).getString("company_id"));
            radioGroup.addView(v);
            buttons.add(button);
        }
        // An empty company array throws IndexOutOfBoundsException here.
        selectedButton = (RadioButton) buttons.get(0);
        selectedButton.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        for (RadioButton button : (ArrayList<RadioButton>) buttons) {
            button.setChecked(false);
        }
        selectedButton = (RadioButton) v;
        selectedButton.setChecked(true);
        dialog.dismiss();
        // Choosing the company already shown only closes the dialog.
        if (!companyView.getText().equals(selectedButton.getText())) {
            companyView.setText(selectedButton.getText());
            activity.setCompanyId(selectedButton.getTag().toString());
        }
    }

    public void show() {
        dialog.show();
        params = dialog.getWindow().getAttributes();
        // A 1080x1920 screen gives 1152 high and 864 wide; these are applied after show, so they
        // act on the window being shown.
        params.height = (int) (ScreenUtils.getScreenSize(dialog.getContext()).y * 0.6);
        params.width = (int) (ScreenUtils.getScreenSize(dialog.getContext()).x * 0.8);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
    }
}
