/*
 * Shows a dialog of 23 radio rows, "1:00" through "23:00", and writes the picked hour into a given
 * TextView. The constructor inflates the layout and builds one row per hour, with this object as
 * each row's click listener. It then creates the AlertDialog, and show sizes the window once it is
 * displayed. A click unchecks all rows, checks the clicked one, closes the dialog and copies the
 * hour text to the target.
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
import com.velnotix.neighbor_express.ui.ExpressConformActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class HourPickerDialog implements View.OnClickListener {

    private ExpressConformActivity activity;
    private String[] hours = {"1:00","2:00","3:00","4:00","5:00","6:00","7:00","8:00","9:00",
                              "10:00","11:00","12:00","13:00","14:00","15:00","16:00","17:00",
                              "18:00","19:00","20:00","21:00","22:00","23:00"};

    /**
     * Holds the RadioButton inside each row, in the order of hours, so onClick can uncheck them
     * all.
     */
    private ArrayList buttons = new ArrayList(this.hours.length);
    private RadioButton selectedButton;
    private AlertDialog dialog;
    private TextView hourTextView;
    private View contentView;
    private WindowManager.LayoutParams windowParams;

    public HourPickerDialog(ExpressConformActivity activity,TextView hourTextView){
        this.contentView = activity.getLayoutInflater()
            .inflate(R.layout.dialog_hour, (ViewGroup) activity.findViewById(R.id.root));
        this.hourTextView = hourTextView;
        this.activity = activity;
        createHourButtons(activity);
        setupDialog(activity);
    }

    private void setupDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(this.contentView);
        this.dialog = builder.create();

        this.windowParams = this.dialog.getWindow().getAttributes();
        // Sets 70% of screen height before display, e.g. 1344 px on a 1920 px screen. show later
        // replaces this with 60%.
        this.windowParams.height = ((int) (unnamed.ScreenUtils.getScreenSize(activity).y * 0.7D));
        this.windowParams.gravity = Gravity.CENTER_HORIZONTAL;
    }

    private void createHourButtons(Activity activity) {
        RadioGroup tempGroup = (RadioGroup)this.contentView.findViewById(R.id.radio);
        for (int i = 0; i < hours.length; i++) {
            View tempButton = activity.getLayoutInflater()
                .inflate(R.layout.sub_view_company_radio_button, (ViewGroup) activity.findViewById(R.id.root));
            RadioButton tempRadioButton = (RadioButton) tempButton.findViewById(R.id.name);
            // Both the row and its inner radio button get the listener, so a tap on either one
            // lands in onClick.
            tempButton.setOnClickListener(this);
            tempRadioButton.setOnClickListener(this);
            tempRadioButton.setText(hours[i]);
            tempRadioButton.setTag(hours[i]);
            tempGroup.addView(tempButton);
            this.buttons.add(tempRadioButton);
        }
        // The first hour, "1:00", starts checked.
        this.selectedButton = ((RadioButton) this.buttons.get(0));
        this.selectedButton.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        Iterator iterator = this.buttons.iterator();
        while (iterator.hasNext()) {
            RadioButton button = (RadioButton) iterator.next();
            button.setChecked(false);
        }
        // findViewById also matches the view itself. This finds the radio button whether v is the
        // row or the button.
        this.selectedButton = ((RadioButton) v.findViewById(R.id.name));
        this.selectedButton.setChecked(true);
        this.dialog.dismiss();
        // The text is set only when it differs, so picking the same hour again leaves the target
        // untouched.
        if (!this.hourTextView.getText().equals(this.selectedButton.getText())) {
            this.hourTextView.setText(this.selectedButton.getText());
        }

    }
    public void show(){
        this.dialog.show();
        this.windowParams = this.dialog.getWindow().getAttributes();
        // This sizing runs after dialog.show and is applied with setAttributes. On a 1080 x 1920
        // screen it gives a window of 864 x 1152 px.
        this.windowParams.height = ((int) (unnamed.ScreenUtils.getScreenSize(this.dialog.getContext()).y * 0.6D));
        this.windowParams.width = ((int) (unnamed.ScreenUtils.getScreenSize(this.dialog.getContext()).x * 0.8D));
        this.windowParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.dialog.getWindow().setAttributes(this.windowParams);
    }
}
