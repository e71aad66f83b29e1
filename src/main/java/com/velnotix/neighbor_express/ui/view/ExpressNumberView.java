/*
 * Row view holding one editable express number and a remove icon. The constructor only stores the
 * number and the remove listener, because the injected views are not bound yet; fillNumber puts
 * the number into the input once they are. The remove click passes this whole row to the listener,
 * so it knows which row was tapped. getCurrent reads back the edited text.
 */
package com.velnotix.neighbor_express.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnotix.neighbor_express.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.sub_view_express_number)
public class ExpressNumberView extends RelativeLayout {
    @ViewById
    EditText numberInput;

    @ViewById
    ImageView removeButton;

    private String initialNumber;

    private View.OnClickListener removeListener;

    public ExpressNumberView(Context context, String number, View.OnClickListener listener) {
        super(context);
        initialNumber = number;
        this.removeListener = listener;
    }

    @AfterViews
    void fillNumber() {
        numberInput.setText(initialNumber);
    }

    @Click
    void onRemoveClick() {
        removeListener.onClick(this);
    }

    public String getCurrent() {
        return numberInput.getText().toString();
    }

}
