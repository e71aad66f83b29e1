/*
 * Shows a paged income history with pull-to-refresh in both directions and a menu of filters. A
 * top pull or a filter choice calls reloadData, which swaps in a fresh adapter and requests page
 * 1. A bottom pull requests currentPage. Every reply goes through IncomeHistoryResponseHandler to
 * onDataLoaded, which appends rows, updates the sum and advances currentPage. The fields filter
 * and currentPage are the state shared between requests and replies.
 */
package com.velnotix.neighbor_express.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IncomeHistoryAdapter;

@EActivity(R.layout.activity_income_history)
public class IncomeHistoryBaseActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {

    @ViewById
    Toolbar toolbar;

    @ViewById
    TextView sumText;

    @ViewById
    RecyclerView recyclerView;

    @ViewById(R.id.refreshLayout_grid)
    SwipyRefreshLayout refreshLayout;


    private IncomeHistoryAdapter adapter;

    /**
     * currentPage is the next page a bottom pull asks for, pageSize is sent as "limit", and filter
     * is the code sent as "filter".
     */
    private int currentPage = 1, pageSize = 20, filter = 0;

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @AfterViews
    void initViews() {
        setToolbarTitle("收入历史");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        reloadData();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction.equals(SwipyRefreshLayoutDirection.TOP)) {
            reloadData();
        } else if (direction.equals(SwipyRefreshLayoutDirection.BOTTOM)) {
            // The current filter is reused, so paging continues within the chosen filter.
            loadPage(filter, currentPage);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_income_history, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Maps each menu item to a filter code. An id not listed here leaves filter unchanged.
        switch (item.getItemId()) {
            case R.id.action_all:
                filter = 0;
                break;
            case R.id.action_registry:
                filter = 2;
                break;
            case R.id.action_fetching:
                filter = 1;
                break;
            case R.id.action_encourage:
                filter = -1;
                break;
            case R.id.action_exchange:
                filter = 6;
                break;

        }

        // Every selected item, listed or not, triggers a reload with the current filter.
        reloadData();
        return super.onOptionsItemSelected(item);
    }

    void loadPage(int filter, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("filter", filter);
        params.put("page", page);
        params.put("limit", pageSize);
        postWithToken(ApiEndpoints.INCOME_LIST, params, new IncomeHistoryResponseHandler(this));
    }

    void reloadData() {
        // A new adapter drops all shown rows. currentPage is then reset from the page-1 reply to
        // 2.
        adapter = new IncomeHistoryAdapter(this);
        recyclerView.setAdapter(adapter);
        loadPage(filter, 1);
    }

    void onDataLoaded(JSONObject data) {
        // Every reply, including a failed one, ends the pull's spinner.
        refreshLayout.setRefreshing(false);
        if (data == null) {
            showSnackbar(recyclerView, "网络异常");
            return;
        }

        try {
            // status is compared as the string "200", so a numeric status must still convert to
            // that text.
            String status = data.getString("status");
            String msg = data.getString("msg");
            if (status.equals("200")) {
                List<JSONObject> resultList = new ArrayList<>();
                JSONArray results = data.getJSONObject("data").getJSONArray("results");
                int page = data.getJSONObject("data").getInt("page");

                // An empty page leaves currentPage unchanged, so the next bottom pull asks for the
                // same page again.
                if (results.length() == 0) {
                    showSnackbar(recyclerView, "已全部加载");
                }else {
                    for(int i = 0; i<results.length(); i++){
                        resultList.add(results.getJSONObject(i));
                    }

                    sumText.setText(data.getJSONObject("data").getString("sum"));
                    // The next page comes from the reply, not from a local counter. For example, a
                    // reply for page 3 sets currentPage to 4.
                    currentPage = data.getJSONObject("data").getInt("page")+1;
                    adapter.addIncomes(resultList);
                }

                // Page 1 scrolls to the top; later pages scroll to the newest last row.
                if(page == 1){
                    recyclerView.scrollToPosition(0);
                }else {
                    recyclerView.scrollToPosition(adapter.getItemCount()-1);
                }
            } else {
                showSnackbar(recyclerView, msg);
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
