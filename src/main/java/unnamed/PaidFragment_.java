/*
 * Adds view handling to PaidFragment. onCreateView keeps the content view, inflating fragment_paid
 * if the superclass gave none; findViewById searches only inside it, and onDestroyView clears it.
 * onCreate makes this fragment's notifier current while state is prepared and the superclass is
 * created. onViewCreated then notifies whatever listeners were registered on that notifier.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaidFragment_ extends PaidFragment implements HasViews {

    /**
     * Non-null only between onCreateView and onDestroyView; findViewById depends on it.
     */
    private View contentView_;

    /**
     * One notifier per fragment instance, so its notifications never reach other fragments'
     * listeners.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in while state and the super onCreate run, then the
        // previous one is restored, so views registered during creation report here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        // Its body is empty, so only super.onCreate does work while the notifier is current.
        prepareState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no content view, so lookups return
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The annotated layout is inflated only when the superclass gave no view; attachToRoot
            // false leaves attaching to the fragment manager.
            contentView_ = inflater.inflate(R.layout.fragment_paid, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that from here on no view is reachable through findViewById.
        contentView_ = null;
        super.onDestroyView();
    }

    private void prepareState(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so bound views see the created view.
        viewNotifier_.notifyViewChanged(this);
    }
}
