/*
 * Result callback given to the success popup of ValidateGiftCodeActivity; whatever result it
 * receives, it closes that popup through dismissResultPopup.
 */
package com.velnotix.neighbor_express.ui;

import com.velnotix.neighbor_express.common.ResultCallback;

class GiftCodeDismissCallback implements ResultCallback {
    final ValidateGiftCodeActivity validateActivity;

    GiftCodeDismissCallback(ValidateGiftCodeActivity validateActivity) {
        this.validateActivity = validateActivity;
    }

    @Override
    public void onResult(Object result) {
        validateActivity.dismissResultPopup();
    }
}
