/*
 * Base fragment that reports resume and pause to StatService and caches its host as a BaseActivity
 * on first request. It can also place a titled toolbar from its own layout into the host's action
 * bar.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.BaseActivity;

public class BaseTitleFragment extends Fragment {
    /**
     * Filled lazily by getMainActivity and stays null until that is first called.
     */
    private BaseActivity mainActivity;

    /**
     * Needs a created view and an AppCompatActivity host; a layout without R.id.toolbar changes
     * nothing.
     */
    protected void setToolbarTitle(String title) {
        View view = getView().findViewById(R.id.toolbar);
        if (view != null) {
            Toolbar toolbar = (Toolbar) view;
            toolbar.setTitle(title);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }

    /**
     * Caches the first non-null result. A call made before the fragment is attached returns null
     * and tries again on the next call. A host that is not a BaseActivity makes the cast throw
     * ClassCastException.
     */
    protected BaseActivity getMainActivity() {
        if (mainActivity == null) {
            mainActivity = (BaseActivity) getActivity();
        }
        return mainActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume report is matched by a pause report in onPause, keeping the StatService
        // calls balanced.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
