/*
 * Routes a click on its view to openGiftCodeHistory on ValidateGiftCodeActivity_, which starts the
 * gift-code history screen.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;

class GiftCodeHistoryClickListener implements View.OnClickListener {
    final ValidateGiftCodeActivity_ validateActivity;

    GiftCodeHistoryClickListener(ValidateGiftCodeActivity_ validateActivity) {
        this.validateActivity = validateActivity;
    }

    @Override
    public void onClick(View view) {
        validateActivity.openGiftCodeHistory();
    }
}
