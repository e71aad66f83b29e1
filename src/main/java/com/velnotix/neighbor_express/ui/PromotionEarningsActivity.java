/*
 * Shows two tabs over a ViewPager whose pages come from SettlementPagerAdapter. The adapter is
 * built on the support fragment manager, and the screen sets a toolbar title and asks for a back
 * button.
 */
package com.velnotix.neighbor_express.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.velnotix.neighbor_express.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.SettlementPagerAdapter;

@EActivity(R.layout.activity_account)
public class PromotionEarningsActivity extends BaseActivity {
    @ViewById
    ViewPager viewPager;
    @ViewById
    TabLayout tabLayout;

    @AfterViews
    void initViews(){
        setToolbarTitle("我要推广");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);  // tab平分宽度
        tabLayout.addTab(tabLayout.newTab().setText("未结算"));   // 手动建立
        tabLayout.addTab(tabLayout.newTab().setText("已结算"));

        SettlementPagerAdapter adapter = new SettlementPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // Runs after setAdapter, so the tab layout finds the adapter when linking; swiping and
        // tapping then stay in step.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }
}
