/*
 * Relays scroll-edge events to AccountDailyActivity. Reaching the bottom calls loadPage unless the
 * activity's loading flag is set, in which case it shows a snackbar instead; reaching the top does
 * nothing.
 */
package com.velnotix.neighbor_express.ui;

import com.velnotix.neighbor_express.ui.view.BorderListener;

class LoadMoreListener implements BorderListener {

    final AccountDailyActivity pagedActivity;

    LoadMoreListener(AccountDailyActivity parent) {
        pagedActivity = parent;
    }

    @Override
    public void onTopReached() {

    }

    @Override
    public void onBottomReached() {
        if (pagedActivity.loading) {
            pagedActivity.showSnackbar(pagedActivity.scrollView, "全部加载完");
        } else {
            pagedActivity.loadPage();
        }
    }
}
