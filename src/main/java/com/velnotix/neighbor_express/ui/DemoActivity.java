/*
 * Opens one screen per tapped button. AndroidAnnotations binds each @Click method to the view
 * whose id matches the method name, and every method funnels into openActivity.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Intent;

import com.velnotix.neighbor_express.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * Launcher screen with one button per activity. Both openMain and openHome open MainActivity_.
 */
@EActivity(R.layout.activity_demo)
public class DemoActivity extends BaseActivity {

    @Click
    void openMain(){
        openActivity(MainActivity_.class);
    }

    @Click
    void openCollectionDetails(){
        openActivity(CollectionDetailsActivity_.class);
    }

    @Click
    void openPosition(){
        openActivity(PositionActivity_.class);
    }

    @Click
    void openRegister() { openActivity(RegisterActivity_.class); }

    @Click
    void openLogin() { openActivity(LoginActivity_.class); }

    @Click
    void openHome(){ openActivity(MainActivity_.class); }

    @Click
    void openExpressConform(){ openActivity(ExpressConformActivity_.class); }

    @Click
    void openVersion(){ openActivity(VersionActivity_.class); }

    @Click
    void openShare(){ openActivity(IShareActivity_.class); }

    @Click
    void openHistory(){ openActivity(HistoryActivity_.class); }

    /**
     * Starts the given class with a bare intent that has no extras or flags, so each target opens
     * with default state.
     */
    private void openActivity(Class activity) { startActivity(new Intent(this, activity)); }
}
