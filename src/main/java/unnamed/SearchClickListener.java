package unnamed;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchFragment_ fragment;

    SearchClickListener(SearchFragment_ mainActivity) {
        fragment = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Each click submits again; nothing here blocks repeated submissions.
        fragment.submitPhone();
    }
}
