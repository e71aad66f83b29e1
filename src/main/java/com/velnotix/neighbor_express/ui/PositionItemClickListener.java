/*
 * Moves one step at a time through a tree of positions. Each card's tag holds an id and a flag,
 * and the flag decides whether the tapped card is a final choice or a parent whose children are
 * fetched through loadSubAreas. The highlighted card is kept in a static field on
 * BuildingSelectActivity, which every listener instance shares.
 */
package com.velnotix.neighbor_express.ui;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.view.AutofitTextView;

/**
 * Handles taps on position cards. Each tap highlights the tapped card, resets the card held in the
 * static selectedBuildingView, and then either finishes the choice or loads the next level.
 */
class PositionItemClickListener implements View.OnClickListener {
    final BuildingSelectActivity picker;

    PositionItemClickListener(BuildingSelectActivity b) {
        picker = b;
    }


    @Override
    public void onClick(View v) {
        ((CardView)v).setCardBackgroundColor(android.support.v4.content.ContextCompat.getColor(picker, R.color.green));
        // The card's position view must be an AutofitTextView, or the cast fails.
        final TextView position = (AutofitTextView)v.findViewById(R.id.position);
        final CardView cardView = (CardView)v;
        cardView.setCardBackgroundColor(android.support.v4.content.ContextCompat.getColor(picker, R.color.green));
        position.setTextColor(v.getContext().getResources().getColor(R.color.white));
        if (BuildingSelectActivity.selectedBuildingView != null) {
            ((CardView) BuildingSelectActivity.selectedBuildingView).setCardBackgroundColor(Color.WHITE);
            ((TextView) BuildingSelectActivity.selectedBuildingView.findViewById(R.id.position)).setTextColor(
                    v.getContext().getResources().getColor(R.color.green));
        }
        BuildingSelectActivity.selectedBuildingView = v;
        // The tag must have the form "id-flag", for example "12-1". A tag with no hyphen makes
        // parts[1] throw.
        String tag = position.getTag().toString();
        String[] parts = tag.split("-");

        // Flag "1" marks a final choice and stores id "12" from "12-1". Any other flag, as in
        // "12-0", calls loadSubAreas("12").
        if ("1".equals(parts[1])) {
            picker.submitButton.setEnabled(true);
            picker.selectedAddressId = parts[0];
            picker.selectedBuildingName = position.getText().toString();
            // The 50 ms delay lets the view update before ScrollDownRunnable scrolls to the
            // bottom.
            picker.scrollView.postDelayed(new ScrollDownRunnable(this), 50);
        } else {
            picker.loadSubAreas(parts[0]);
        }
    }
}
