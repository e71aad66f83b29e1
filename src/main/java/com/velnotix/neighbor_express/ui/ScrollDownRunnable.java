/*
 * Scrolls the picker's ScrollView to the bottom. PositionItemClickListener posts it 50 ms after a
 * final choice.
 */
package com.velnotix.neighbor_express.ui;

import android.widget.ScrollView;

class ScrollDownRunnable implements Runnable {
    final PositionItemClickListener listener;

    ScrollDownRunnable(PositionItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.picker.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
