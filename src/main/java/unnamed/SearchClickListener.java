/*
 * Click listener that calls submitPhone on the SearchFragment_ it was built with, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchFragment_ fragment;

    SearchClickListener(SearchFragment_ searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitPhone();
    }
}
