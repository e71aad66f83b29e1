/*
 * Holds the fragment it was given and calls its onSettingClick on every click; the clicked view is
 * not used.
 */
package unnamed;

import android.view.View;

/**
 * Forwards a click on any view it is set on to the fragment's settings handler.
 */
class MoreSettingClickListener implements View.OnClickListener {
    final MoreFragment_ fragment;

    MoreSettingClickListener(MoreFragment_ moreFragment) {

        fragment = moreFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSettingClick();
    }
}
