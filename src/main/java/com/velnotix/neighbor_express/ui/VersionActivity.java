/*
 * Minimal screen for the activity_version layout that sets its toolbar title and turns on the back
 * button.
 */
package com.velnotix.neighbor_express.ui;

import com.velnotix.neighbor_express.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_version)
public class VersionActivity extends BaseActivity {
	@AfterViews
	void initViews() {
		setToolbarTitle("版本更新");
	}
	@Override
	protected boolean shouldShowBackButton() {
		return true;
	}
}
