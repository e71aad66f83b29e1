package unnamed;

import android.view.View;

/**
 * Forwards a click on any view it is set on to the fragment's promotion handler.
 */
class OuterClickRelay8 implements View.OnClickListener {
    final MoreFragment_ fragment;

    OuterClickRelay8(MoreFragment_ moreFragment) {

        fragment = moreFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPromotionClick();
    }
}
