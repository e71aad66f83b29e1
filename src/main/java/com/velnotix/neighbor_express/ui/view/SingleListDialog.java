/*
 * Shows a titled dialog of radio rows built from a list of TextPair items and writes the picked
 * item into a target TextView. Each row shows the pair's value and carries its label as its tag. A
 * click unchecks every row, checks the clicked one and closes the dialog. If the text changed, the
 * target gets the value as text and the label as tag, and the ResultCallback is called. show sets
 * the window size from the screen size and heightRatio.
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
import com.velnotix.neighbor_express.common.ResultCallback;
import com.velnotix.neighbor_express.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenUtils;
import unnamed.TextPair;

public class SingleListDialog implements View.OnClickListener {

    private BaseActivity activity;
    private ArrayList buttons;
    private RadioButton selectedButton;
    private AlertDialog dialog;
    private TextView targetView;
    private ResultCallback callback;
    private View contentView;
    private WindowManager.LayoutParams windowParams;
    /**
     * The fraction of screen height that show uses. Callers can change it before calling show;
     * e.g. 0.5 gives 960 px on a 1920 px screen.
     */
    public double heightRatio = 0.6;
    public SingleListDialog(List list, BaseActivity activity, TextView target, String title, ResultCallback callback){
        buttons = new ArrayList(list.size());
        this.contentView = activity.getLayoutInflater()
            .inflate(R.layout.dialog_single_list, (ViewGroup) activity.findViewById(R.id.root));
        this.targetView = target;
        this.callback = callback;
        ((TextView) contentView.findViewById(R.id.singleListTitle)).setText(title);
        createItemButtons(list,activity);
        setupDialog(activity);
    }

    private void setupDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(this.contentView);
        this.dialog = builder.create();

        this.windowParams = this.dialog.getWindow().getAttributes();
        // Sets 70% of screen height before display; show replaces it with heightRatio.
        this.windowParams.height = ((int) (ScreenUtils.getScreenSize(activity).y * 0.7D));
        this.windowParams.gravity = Gravity.CENTER_HORIZONTAL;
    }

    private void createItemButtons(List list, Activity activity) {
        RadioGroup tempGroup = (RadioGroup)this.contentView.findViewById(R.id.radio);
        // Every element must be a TextPair. The list must hold at least one item, because the
        // first button is selected after the loop.
        for (Object o : list) {
            TextPair item = (TextPair) o;
            View tempButton = activity.getLayoutInflater()
                .inflate(R.layout.sub_view_radio_button_list, (ViewGroup) activity.findViewById(R.id.root));
            RadioButton tempRadioButton = (RadioButton) tempButton.findViewById(R.id.name);
            // Only the inner radio button gets the listener, so onClick can cast v directly to
            // RadioButton.
            tempRadioButton.setOnClickListener(this);
            tempRadioButton.setText(item.getValue());
            tempRadioButton.setTag(item.getLabel());
            tempGroup.addView(tempButton);
            this.buttons.add(tempRadioButton);
        }
        this.selectedButton = ((RadioButton) this.buttons.get(0));
        this.selectedButton.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        for (Object button : this.buttons) {
            RadioButton radioButton = (RadioButton) button;
            radioButton.setChecked(false);
        }
        this.selectedButton = ((RadioButton) v);
        this.selectedButton.setChecked(true);
        this.dialog.dismiss();
        // Picking the value already shown changes nothing and skips the callback. The callback is
        // always given null.
        if (!this.targetView.getText().equals(this.selectedButton.getText())) {
            this.targetView.setText(this.selectedButton.getText());
            this.targetView.setTag(this.selectedButton.getTag());
            this.callback.onResult(null);
        }
    }

    public void show(){
        this.dialog.show();
        this.windowParams = this.dialog.getWindow().getAttributes();
        this.windowParams.height = ((int) (ScreenUtils.getScreenSize(this.dialog.getContext()).y * heightRatio));
        this.windowParams.width = ((int) (ScreenUtils.getScreenSize(this.dialog.getContext()).x * 0.8D));
        this.windowParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.dialog.getWindow().setAttributes(this.windowParams);
    }
}
