package unnamed;

import android.view.View;

/**
 * Forwards a click on any view it is set on to the fragment's wallet handler.
 */
class OuterClickRelay2 implements View.OnClickListener {
    final MoreFragmentImpl fragment;

    OuterClickRelay2(MoreFragmentImpl moreFragment) {

        fragment = moreFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onWalletClick();
    }
}
