package unnamed;

import android.view.View;

/**
 * Forwards a click on any view it is set on to the fragment's settings handler.
 */
class OuterClickRelay1 implements View.OnClickListener {
    final MoreFragmentImpl fragment;

    OuterClickRelay1(MoreFragmentImpl moreFragment) {

        fragment = moreFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSettingClick();
    }
}
