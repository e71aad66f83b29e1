/*
 * Routes a click on its view to submitGiftCode on ValidateGiftCodeActivity_, which sends the typed
 * code for validation unless it is blank.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class ValidateGiftCodeClickListener implements View.OnClickListener {
    final ValidateGiftCodeActivity_ validateActivity;

    ValidateGiftCodeClickListener(ValidateGiftCodeActivity_ validateActivity) {
        this.validateActivity = validateActivity;
    }

    @Override
    public void onClick(View view) {
        validateActivity.submitGiftCode();
    }
}
