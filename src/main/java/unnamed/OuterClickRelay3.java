package unnamed;

import android.view.View;

/**
 * Forwards a click on any view it is set on to the fragment's history handler.
 */
class OuterClickRelay3 implements View.OnClickListener {
    final MoreFragment_ fragment;

    OuterClickRelay3(MoreFragment_ moreFragment) {

        fragment = moreFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onHistoryClick();
    }
}
