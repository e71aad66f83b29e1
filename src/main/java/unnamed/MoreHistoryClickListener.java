/*
 * Holds the fragment it was given and calls its onHistoryClick on every click; the clicked view is
 * not used.
 */
package unnamed;

import android.view.View;

/**
 * Forwards a click on any view it is set on to the fragment's history handler.
 */
class MoreHistoryClickListener implements View.OnClickListener {
    final MoreFragment_ fragment;

    MoreHistoryClickListener(MoreFragment_ moreFragment) {

        fragment = moreFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onHistoryClick();
    }
}
