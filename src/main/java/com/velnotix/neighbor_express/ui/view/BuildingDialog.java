/*
 * Shows a single-choice list of addresses in an AlertDialog and reports the chosen address id to
 * BuildingSelectActivity. The constructor inflates the dialog view first, adds one radio button
 * per JSON entry ("address" as text, "address_id" as tag) and checks the first, and only then
 * builds the dialog around that view. A click anywhere on a row unchecks every button, checks that
 * row's button and closes the dialog. If the chosen text differs from the text view, it then
 * updates the text view and calls selectAddress.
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
import com.velnotix.neighbor_express.ui.BuildingSelectActivity;

import java.util.ArrayList;

import org.acra.ACRA;
import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ScreenUtils;

public class BuildingDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private View dialogView;
    private BuildingSelectActivity activity;
    private RadioButton selectedButton;
    private TextView addressView;
    /**
     * Every radio button in insertion order; onClick walks this list to uncheck them all before
     * checking the chosen one.
     */
    private ArrayList buttons;

    public BuildingDialog(JSONArray addresses, BuildingSelectActivity activity, TextView tv) throws JSONException {
        buttons = new ArrayList(addresses.length());
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_building, (ViewGroup) activity.findViewById(R.id.root));
        addressView = tv;
        this.activity = activity;
        addRadioButtons(addresses, activity);
        createDialog(activity);
    }

    private void createDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        this.dialog = builder.create();
        //如果dialog里面内容过多（例如，地址太多），可以动态确定dialog的高度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A 1920-pixel-tall screen gives a dialog height of 1344.
        params.height = (int) (ScreenUtils.getScreenSize(activity).y * 0.7);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
    }

    private void addRadioButtons(JSONArray addresses, Activity activity) throws JSONException {
        RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio);

        for (int i = 0; i < addresses.length(); i++) {
            View v = activity.getLayoutInflater().inflate(R.layout.sub_view_building_radio_button, (ViewGroup) activity.findViewById(R.id.root));
            RadioButton button = (RadioButton) v.findViewById(R.id.name);
            // The row and its button share this listener; onClick looks up R.id.name from the
            // clicked view, which finds the button whether the row or the button was tapped.
            v.setOnClickListener(this);
            button.setOnClickListener(this);
            button.setText(addresses.getJSONObject(i).getString("address"));
            button.setTag(addresses.getJSONObject(i).getString("address_id"));
            radioGroup.addView(v);
            buttons.add(button);
        }
        // An empty array makes get(0) throw IndexOutOfBoundsException, so callers must pass at
        // least one address.
        selectedButton = (RadioButton) buttons.get(0);
        selectedButton.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        for (RadioButton button : (ArrayList<RadioButton>) buttons) {
            button.setChecked(false);
        }
        selectedButton = (RadioButton) v.findViewById(R.id.name);
        selectedButton.setChecked(true);
        dialog.dismiss();
        // Picking the address already shown only closes the dialog; a JSONException from
        // selectAddress is reported to ACRA.
        if (!addressView.getText().equals(selectedButton.getText())) {
            addressView.setText(selectedButton.getText());
            try {
                activity.selectAddress(selectedButton.getTag().toString());
            } catch (JSONException e) {
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }

    public void show() {
        dialog.show();
    }
}
