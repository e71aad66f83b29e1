/*
 * Adds view binding to MoreFragment across the fragment lifecycle. onCreate builds the two
 * preference objects and registers the fragment on its own notifier. onCreateView keeps the root
 * view that findViewById searches. onViewCreated fires the notifier, which calls onViewChanged to
 * bind the name and phone fields, attach one forwarding listener per row and call initViews.
 * onDestroyView drops the root, so lookups return null until the next view is made.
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

public final class MoreFragment_ extends MoreFragment implements HasViews, OnViewChangedListener {
    /**
     * The fragment's current root; it is non-null only between onCreateView and onDestroyView.
     */
    private View rootView;
    /**
     * Owned by this instance, so notifyViewChanged reaches only listeners registered while it was
     * current.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in initPrefsAndListeners go to this
        // fragment's notifier. The previous notifier is restored after super.onCreate, so any
        // registrations made there also land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // The prefs exist before super.onCreate and before any view callback reads them.
        initPrefsAndListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // This is the HasViews lookup passed to onViewChanged; it searches only this fragment's
        // own root.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = super.onCreateView(inflater, container, bundle);
        if (rootView == null) {
            // When the superclass builds no view, the layout named in @EFragment is inflated here.
            rootView = inflater.inflate(R.layout.fragment_more, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the fragment holds no views after they are destroyed.
        rootView = null;
        super.onDestroyView();
    }

    private void initPrefsAndListeners(Bundle savedInstanceState) {
        // getActivity() is already set here, because a fragment is attached before it is created.
        userPrefs = new UserPrefs(getActivity());
        settingsPrefs = new SettingsPrefs(getActivity());
        // Registers on whichever notifier is current, and onCreate has made that this fragment's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the view exists, binding fields and listeners.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fields are bound first. Each listener is attached only if the layout contains that view.
     * initViews runs last because it writes to nameText and phoneText.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; a view of another type throws ClassCastException.
        nameText = (TextView) hasViews.findViewById(R.id.name);
        phoneText = (TextView) hasViews.findViewById(R.id.phone);
        View view_settingLayout = hasViews.findViewById(R.id.settingLayout);
        if (view_settingLayout != null) {
            // Each listener object holds this fragment and calls one of its handlers when clicked.
            view_settingLayout.setOnClickListener(new MoreSettingClickListener(this));
        }
        View view_walletLayout = hasViews.findViewById(R.id.walletLayout);
        if (view_walletLayout != null) {
            view_walletLayout.setOnClickListener(new MoreWalletClickListener(this));
        }
        View view_historyLayout = hasViews.findViewById(R.id.historyLayout);
        if (view_historyLayout != null) {
            view_historyLayout.setOnClickListener(new MoreHistoryClickListener(this));
        }
        View view_iconLayout = hasViews.findViewById(R.id.iconLayout);
        if (view_iconLayout != null) {
            view_iconLayout.setOnClickListener(new MoreUserInfoClickListener(this));
        }
        View view_giftCodeLayout = hasViews.findViewById(R.id.giftCodeLayout);
        if (view_giftCodeLayout != null) {
            view_giftCodeLayout.setOnClickListener(new MoreGiftCodeClickListener(this));
        }
        View view_shareLayout = hasViews.findViewById(R.id.shareLayout);
        if (view_shareLayout != null) {
            view_shareLayout.setOnClickListener(new MoreShareClickListener(this));
        }
        View view_sendLayout = hasViews.findViewById(R.id.sendLayout);
        if (view_sendLayout != null) {
            view_sendLayout.setOnClickListener(new MoreReceivedSendClickListener(this));
        }
        View view_promotionLayout = hasViews.findViewById(R.id.promotionLayout);
        if (view_promotionLayout != null) {
            view_promotionLayout.setOnClickListener(new MorePromotionClickListener(this));
        }
        initViews();
    }
}
