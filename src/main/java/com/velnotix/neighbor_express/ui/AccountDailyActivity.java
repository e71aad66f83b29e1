package com.velnotix.neighbor_express.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.view.BorderScrollView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Paged list screen. The dataApi extra is the URL that loadPage posts to, and orderCount is shown
 * as given.
 */
@EActivity(R.layout.activity_account_daily)
public class AccountDailyActivity extends BaseActivity {

    @ViewById
    TextView countText;

    @ViewById
    LinearLayout contentLayout;
    @ViewById
    BorderScrollView scrollView;
    @ViewById
    LinearLayout blankLayout;


    @Extra
    String orderCount = "0";
    @Extra
    String title = "";
    @Extra
    String dataApi = "";

    /**
     * page is 1-based, and each request asks for pageSize (10) rows.
     */
    int page = 1;
    private int pageSize = 10;

    boolean loading = false;

    @AfterViews
    void initViews() {
        showProgress();

        setupList();
    }

    /**
     * The progress shown in initViews is hidden here, and loadPage shows it again at once. The
     * border listener is attached after the first request is sent.
     */
    void setupList() {
        setToolbarTitle(title);
        countText.setText(orderCount + "个");

        loading = false;

        hideProgress();

        loadPage();
        scrollView.setOnBorderListener(new LoadMoreListener(this));
    }

    void loadPage() {
        showProgress();

        Map<String, Object> params = new HashMap();
        params.put("page", page);
        params.put("limit", pageSize);

        postWithToken(dataApi, params, new DailyAccountResponseHandler(this));
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }
}
