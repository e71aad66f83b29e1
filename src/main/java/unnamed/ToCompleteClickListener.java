/*
 * Click listener that calls openUserInfo on the SearchFragment_ it holds, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

class ToCompleteClickListener implements View.OnClickListener {

    final SearchFragment_ fragment;

    ToCompleteClickListener(final SearchFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openUserInfo();
    }
}
