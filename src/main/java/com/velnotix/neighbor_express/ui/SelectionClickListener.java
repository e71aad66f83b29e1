/*
 * Handles taps on the sub-area cards. The tapped card turns green with white text, and its tag and
 * text become the picker's selected id and name. The card previously held in the static
 * selectedSubAreaView is reset to white with green text, and the submit button is enabled. A
 * scroll to the bottom is posted 50 ms later.
 */
package com.velnotix.neighbor_express.ui;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.view.AutofitTextView;

class SelectionClickListener implements View.OnClickListener {
    final BuildingSelectActivity picker;

    SelectionClickListener(BuildingSelectActivity b) {
        picker = b;
    }

    @Override
    public void onClick(View v) {
        ((CardView)v).setCardBackgroundColor(android.support.v4.content.ContextCompat.getColor(picker, R.color.green));
        final TextView position = (AutofitTextView)v.findViewById(R.id.position);
        final CardView cardView = (CardView)v;
        cardView.setCardBackgroundColor(android.support.v4.content.ContextCompat.getColor(picker, R.color.green));
        position.setTextColor(v.getContext().getResources().getColor(R.color.white));
        // Unlike PositionItemClickListener, this listener uses the whole tag as the id, with no
        // flag to split off.
        picker.selectedAddressId = position.getTag().toString();
        picker.selectedBuildingName = position.getText().toString();
        // This uses its own static slot, separate from selectedBuildingView, so position and
        // selection highlights are tracked independently.
        if (BuildingSelectActivity.selectedSubAreaView != null && BuildingSelectActivity.selectedSubAreaView != v) {
            ((CardView) BuildingSelectActivity.selectedSubAreaView).setCardBackgroundColor(Color.WHITE);
            ((TextView) BuildingSelectActivity.selectedSubAreaView.findViewById(R.id.position)).setTextColor(
                    v.getContext().getResources().getColor(R.color.green));
        }
        // The != v check above keeps a re-tapped card green. The view is stored here in either
        // case.
        BuildingSelectActivity.selectedSubAreaView = v;
        // The 50 ms delay lets the highlight and layout update before the scroll runs.
        picker.scrollView.postDelayed(new SelectionScrollRunnable(this), 50);
        picker.submitButton.setEnabled(true);
    }
}
