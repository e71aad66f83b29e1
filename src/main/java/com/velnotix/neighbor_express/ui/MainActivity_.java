/*
 * Runs the main screen's initViews each time its content view is set, binding no views, and turns
 * goToLogin and goToSearch into two-second delayed actions. Each override posts a runnable on a
 * Handler tied to the main looper. The private superGoToLogin and superGoToSearch wrappers,
 * reachable through the static invokeSuper helpers, run the superclass versions rather than
 * re-entering the delaying overrides. onCreate registers this activity with its own notifier
 * before the superclass onCreate.
 */
package com.velnotix.neighbor_express.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Main screen: binds no views, and defers the superclass goToLogin and goToSearch by two
 * seconds.
 */
public final class MainActivity_
    extends MainBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only this activity registers with this notifier, so notifications from setContentView reach
     * only its onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the delayed runnables run on the UI thread whichever thread
     * calls goToLogin or goToSearch.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the delayed runnables reach the superclass implementations.
    static void invokeSuperGoToLogin(MainActivity_ activity) {
        activity.superGoToLogin();
    }

    static void invokeSuperGoToSearch(MainActivity_ activity) {
        activity.superGoToSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so onViewChanged, and with it initViews, runs after the
        // superclass setup.
        setContentView(R.layout.activity_main);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a non-repeating back key-down triggers onBackPressed; the event
        // is passed to the superclass afterwards regardless.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Has no fields to bind, so the callback only forwards to initViews.
        initViews();
    }

    @Override
    public void goToLogin() {
        // Returns at once; each call posts its own runnable 2000 ms ahead. Nothing here removes
        // earlier posts, so two calls schedule two runs.
        handler.postDelayed(new MainGoToLoginRunnable(this), 2000);
    }

    @Override
    public void goToSearch() {
        handler.postDelayed(new MainGoToSearchRunnable(this), 2000);
    }

    private void superGoToLogin() {
        // Calling super directly avoids recursion: calling goToLogin here would post yet another
        // delayed runnable instead of running the superclass behaviour.
        super.goToLogin();
    }

    private void superGoToSearch() {
        // Same pattern as superGoToLogin: this reaches the superclass goToSearch without passing
        // through the delaying override.
        super.goToSearch();
    }

}
