/*
 * Adds view binding to UnpaidFragment over the fragment lifecycle. In onCreate the fragment
 * registers itself on its own notifier before super.onCreate. onCreateView keeps the content view,
 * falling back to fragment_unpaid, and onViewCreated fires the notifier so that onViewChanged runs
 * on the new view. onDestroyView clears the view, so findViewById returns null between views.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The "未结算" page: binds the three counts, wires their clicks to the daily lists, then calls
 * initViews.
 */
public final class UnpaidFragment_ extends UnpaidFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    /**
     * Created per instance; swapping it in during onCreate ties this fragment's registration to it
     * alone.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Registers on the notifier just swapped in. After the restore, later registrations go to
        // the previous notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used as it is; inflation runs only when it is null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_unpaid, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids leave these fields null; a view of another type throws ClassCastException.
        inviteCountView = (TextView) hasViews.findViewById(R.id.inviteCountView);
        fetchCountView = (TextView) hasViews.findViewById(R.id.fetchCountView);
        firstFetchView = (TextView) hasViews.findViewById(R.id.firstFetchView);
        View view_onInvite = hasViews.findViewById(R.id.onInvite);
        if (view_onInvite != null) {
            // The inner listeners call the fragment's methods directly, so each click runs on this
            // fragment instance.
            view_onInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInviteClicked();
                }
            });
        }
        View view_onUsage = hasViews.findViewById(R.id.onUsage);
        if (view_onUsage != null) {
            view_onUsage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUsageClicked();
                }
            });
        }
        View view_onFirstFetch = hasViews.findViewById(R.id.onFirstFetch);
        if (view_onFirstFetch != null) {
            view_onFirstFetch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFirstFetchClicked();
                }
            });
        }
        // Runs after all three fields and their listeners are set up.
        initViews();
    }
}
