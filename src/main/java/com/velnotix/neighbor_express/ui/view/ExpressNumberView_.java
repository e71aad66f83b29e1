/*
 * Builds a row view for one number in code. The constructor registers the view on its own
 * notifier, and create() then runs onFinishInflate, which inflates sub_view_express_number into
 * the view and fires the notifier. That calls onViewChanged, which binds the number field and the
 * remove button, attaches the delete listener and fills in the number. The viewInjected flag makes
 * the inflation happen once per instance.
 */
package com.velnotix.neighbor_express.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * View that inflates its own layout in code and binds the number field and remove button after
 * inflation. Use create() so the view is bound before it is returned.
 */
public final class ExpressNumberView_ extends ExpressNumberView
    implements OnViewChangedListener {

    private boolean viewInjected = false;
    /**
     * Each instance has its own notifier, so notifyViewChanged reaches this view's onViewChanged
     * and no other view's.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ExpressNumberView_(Context context, String number, View.OnClickListener onRemoveNumberClickListener) {
        super(context, number, onRemoveNumberClickListener);
        // Registration happens in the constructor so the listener is in place before create()
        // triggers inflation.
        registerViewChangedListener();
    }

    /**
     * Calls onFinishInflate() itself because a view built in code never gets the framework's
     * inflation callback.
     */
    public static ExpressNumberView create(Context context, String number, View.OnClickListener onRemoveNumberClickListener) {
        ExpressNumberView_ instance = new ExpressNumberView_(context, number, onRemoveNumberClickListener);

        // Without this call the returned view would have no child layout and its fields would be
        // null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice when onFinishInflate() is reached
        // both from create() and from the framework.
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.sub_view_express_number, this);
            // This triggers onViewChanged(), so the fields are bound before
            // super.onFinishInflate() runs.
            viewChangedNotifier.notifyViewChanged(new HasViews() {
                // View.findViewById is final, so the lookup is handed over through this object.
                @Override
                public View findViewById(int id) {
                    return ExpressNumberView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Swaps in this instance's notifier so the registration lands on it, then restores the
        // previous one so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing R.id.num leaves numberInput null when fillNumber runs, and a view of another
        // type under either id throws ClassCastException.
        numberInput = (EditText) hasViews.findViewById(R.id.num);
        removeButton = (ImageView) hasViews.findViewById(R.id.del);

        // If the layout has no R.id.del, the button stays unbound and no listener is set.
        if (removeButton != null) {
            // Each row gets its own listener instance, built with this view.
            removeButton.setOnClickListener(new ExpressNumberDeleteListener(this));
        }
        // Runs only after numberInput has been looked up, so the number goes into the inflated
        // field.
        fillNumber();
    }
}
