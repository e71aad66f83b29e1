package unnamed;

import android.view.View;

/**
 * Forwards a click on any view it is set on to the fragment's promotion handler.
 */
class OuterClickRelay8 implements View.OnClickListener {
    final MoreFragmentImpl fragment;

    OuterClickRelay8(MoreFragmentImpl moreFragment) {

        fragment = moreFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPromotionClick();
    }
}
