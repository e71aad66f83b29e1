package unnamed;

import android.view.View;

/**
 * Forwards a click on any view it is set on to the fragment's share handler.
 */
class OuterClickRelay6 implements View.OnClickListener {
    final MoreFragment_ fragment;

    OuterClickRelay6(MoreFragment_ moreFragment) {

        fragment = moreFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onShareClick();
    }
}
