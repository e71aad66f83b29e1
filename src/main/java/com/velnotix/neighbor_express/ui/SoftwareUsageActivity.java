/*
 * Sets up a software-usage screen with a back button, and once views bind it sets the toolbar
 * title. The extraText field is filled from the launching intent's extra of the same name.
 */
package com.velnotix.neighbor_express.ui;

import android.support.v7.widget.RecyclerView;

import com.velnotix.neighbor_express.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_software_usage)
public class SoftwareUsageActivity extends BaseActivity {

    @ViewById
    RecyclerView contentList;

    @Extra
    String extraText;

    @AfterViews
    void initViews() {
        setToolbarTitle("软件使用");
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

}
