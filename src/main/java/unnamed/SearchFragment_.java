/*
 * Adds view binding to SearchFragment. onCreate registers the fragment on its own notifier, and
 * onCreateView keeps the content view, using fragment_search when the superclass returns none.
 * onViewCreated fires the notifier, which calls onViewChanged to bind the six layout fields, wire
 * the search button and the complete-data text to their listeners, and finally call initViews.
 * onDestroyView drops the view so that later lookups return null.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchFragment_ extends SearchFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The view that findViewById searches; it is set in onCreateView and cleared in onDestroyView.
     */
    private View contentView_;

    /**
     * Per instance, so its notifications reach only listeners registered while it was current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate attach to this instance's notifier; the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate so this fragment is registered when the notifier is
        // active.
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
       // Returns null before the view exists and after onDestroyView() clears it.
       return (contentView_ == null)? null:
        contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from super takes priority; the layout is inflated only if it returned null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the returned view is attached to the container by the
            // caller.
            contentView_ = inflater.inflate(R.layout.fragment_search, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so lookups through findViewById return null from here on.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * The saved state is not read; the only effect is registering on the current notifier.
     */
    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so fields bind to the view just created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    // Binds the inflated views to the fields and wires the click handlers
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the view under that id has another type; a
        // missing id leaves the field null.
        notCompletedDataLayout = ((RelativeLayout) hasViews.findViewById(R.id.notCompletedData));
        phoneInput = ((EditText) hasViews.findViewById(R.id.phone));
        toCompleteDataText = ((TextView) hasViews.findViewById(R.id.toCompleteData));
        notPassedLayout = ((LinearLayout) hasViews.findViewById(R.id.notPassed));
        completedDataLayout = ((RelativeLayout) hasViews.findViewById(R.id.completedData));
        submitButton = ((Button) hasViews.findViewById(R.id.search));
        // A layout without this id leaves the field null, so no listener is set.
        if (submitButton != null) {
            // Each listener is built with this fragment.
            submitButton.setOnClickListener(new SearchClickListener( this));
        }
        // Only the button and this text get listeners; the layout fields are bound without any.
        if (toCompleteDataText != null) {
            toCompleteDataText.setOnClickListener(new ToCompleteClickListener( this));
        }
        // Runs last, after every field above has been assigned.
        initViews();
    }

}
