/*
 * Groups the account input into blocks of four characters while the type tag is "2".
 * afterTextChanged strips spaces, rebuilds the text with a space after each block, writes it back
 * and moves the cursor to the end. Because the write-back fires afterTextChanged again, selfChange
 * marks that nested call to be skipped.
 */
package com.velnotix.neighbor_express.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class CardNumberWatcher implements TextWatcher {
    final CreateWithdrawActivity activity;
    /**
     * Set just before setText and cleared by the nested call that setText triggers; without it
     * each write-back would start another reformat and write.
     */
    boolean selfChange;
    CardNumberWatcher(CreateWithdrawActivity activity) {
        this.activity = activity;
        this.selfChange = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(selfChange) {
            selfChange = false;
        } else {
            // Seperate the cardNo with space every 4 digit
            if (activity.typeView.getTag().toString().equals("2")) {
                String no = s.toString().replaceAll(" ", "");
                String formatNo = "";
                Log.e("Create", "no length = " + no.length());
                // Example: "12345678 9" is stripped to "123456789"; i takes 0, 4 and 8, giving
                // "1234 5678 9 ", and trim drops the final space.
                for (int i = 0; i < no.length(); i += 4) {
                    Log.e("Create", "formatNo length = " + formatNo.length() + ",   i = " + i);
                    formatNo += no.substring(i, Math.min(i + 4, no.length())) + " ";
                }
                selfChange = true;
                activity.accountInput.setText(formatNo.trim());
                int selection = activity.accountInput.getText().toString().length();
                activity.accountInput.setSelection(selection);
            }
        }
    }
}
