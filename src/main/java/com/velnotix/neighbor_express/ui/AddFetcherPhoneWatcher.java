/*
 * Watches FetcherAddActivity's phone field and sends a user lookup by telephone once the text
 * reaches 11 characters. The reply goes to AddFetcherPhoneLookupCallback.
 */
package com.velnotix.neighbor_express.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.velnotix.neighbor_express.common.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

class AddFetcherPhoneWatcher implements TextWatcher {

    final FetcherAddActivity activity;

    AddFetcherPhoneWatcher(FetcherAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only the length is checked, so every edit that leaves 11 characters sends a new request.
        // Any other length clears and unlocks the room field, so a lock from an earlier lookup
        // does not carry over to a different number.
        if (this.activity.phoneEdit.getText().toString().length() == 11) {
            Map<String, Object> params = new HashMap();
            params.put("telephone", this.activity.phoneEdit.getText().toString());
            this.activity.postWithToken(ApiEndpoints.USER_BY_TELEPHONE_URL, params, new AddFetcherPhoneLookupCallback(this));
        } else {
            this.activity.roomEdit.setText("");
            this.activity.roomEdit.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
