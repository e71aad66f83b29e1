/*
 * Hosts the main screen. After its views are bound, it optionally opens the user-info screen,
 * builds two tabs over a ViewPager, starts a silent update check and the socket service, and
 * registers an update listener that lives until onDestroy. Back needs two presses within two
 * seconds to close it.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.service.SocketService;
import com.velnotix.neighbor_express.service.UpdateService;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.UpdateReceiver;
import unnamed.MainPagerAdapter;

@EActivity(R.layout.activity_search)
public class MainActivity extends BaseActivity {

    @ViewById
    ViewPager viewPager;
    @ViewById
    TabLayout tabLayout;
    @Extra
    boolean showUserInfo = false;

    private UpdateReceiver updateReceiver;

    @AfterViews
    void initViews() {
        // When the showUserInfo extra is true, the user-info screen opens on top right away, while
        // this screen still finishes its setup.
        if (showUserInfo) {
            Intent intent = new Intent(this, UserInfoActivity_.class);
            startActivity(intent);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 给Tab增加显示的菜单
        tabLayout.addTab(tabLayout.newTab().setText("找人代收"));
        tabLayout.addTab(tabLayout.newTab().setText("更多"));

        // 初始化，绑定 ViewPager 的适配器
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // 加入监听器，监听tab变化
        tabLayout.setupWithViewPager(viewPager);
        // 根据 ViewPager adapter 设置 tabs
        tabLayout.setTabsFromPagerAdapter(adapter);

        // The silent action starts a check at launch. MainUpdateListener shows a dialog only when
        // a new version exists.
        startService(new Intent(this, UpdateService.class)
                .setAction("com.velnotix.neighbor_express.CHECK_UPDATE_SILENT"));

        startService(new Intent(this, SocketService.class));

        registerUpdateReceiver();
    }

    /**
     * Holds the deadline for a second Back press, not the time of the last press. Starting at the
     * epoch makes the first press always miss it.
     */
    private Date lastBackPress = new Date(0);

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 ms sets the deadline to 12000. A press at 11500 is before it
        // and finishes, while a press at 13000 only moves the deadline to 15000 and shows the hint
        // again.
        Date curTime = new Date();
        if (curTime.before(lastBackPress)) {
            finish();
        } else {
            lastBackPress = new Date(curTime.getTime() + 2000);
            showSnackbar(viewPager, "再按一次退出哈楼生活");
        }
    }

    private void registerUpdateReceiver() {
        updateReceiver = new MainUpdateListener(this);
        IntentFilter filter = new IntentFilter("com.velnotix.neighbor_express.UPDATE_CHECK_COMPLETED");
        filter.addAction("com.velnotix.neighbor_express.UPDATE_PROGRESS");
        filter.addAction("com.velnotix.neighbor_express.UPDATE_FAILED");
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the listener, which holds this activity and
        // its dialog, is not kept after the screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    }
}
