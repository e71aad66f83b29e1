/*
 * Scrolls the picker's ScrollView to the bottom. SelectionClickListener posts it 50 ms after each
 * tap.
 */
package com.velnotix.neighbor_express.ui;

import android.widget.ScrollView;

class SelectionScrollRunnable implements Runnable {
    final SelectionClickListener listener;

    SelectionScrollRunnable(SelectionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.picker.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
