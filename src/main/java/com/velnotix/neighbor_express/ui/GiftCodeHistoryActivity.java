/*
 * Lists verified gift codes page by page, with pull-to-refresh at both ends. A pull from the top
 * swaps in a new, empty adapter and reloads page 1, while a pull from the bottom requests the page
 * stored in page. GiftCodeHistoryCallback passes each reply to onPageLoaded, which appends the
 * results, sets page to the reply's page plus one and scrolls. The page field is shared between
 * pulls and replies.
 */
package com.velnotix.neighbor_express.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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

import unnamed.GiftCodeHistoryAdapter;

@EActivity(R.layout.activity_gift_code_history)
public class GiftCodeHistoryActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {

    @ViewById
    RecyclerView giftCodeList;

    @ViewById(R.id.refreshLayout_grid)
    SwipyRefreshLayout refreshLayout;

    private GiftCodeHistoryAdapter adapter;
    /**
     * This is the next page a bottom pull requests. Only a non-empty reply advances it, so after
     * an empty page the next bottom pull asks for the same page again.
     */
    private int page = 1;
    private boolean hasMore = true;
    private int pageSize = 20;

    @AfterViews
    void initViews() {
        setToolbarTitle("已验证代金券");
        giftCodeList.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        setupAdapterAndLoad();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull drops the loaded items by installing a new adapter, but page keeps its old
        // value until the page-1 reply sets it to 2.
        if (direction.equals(SwipyRefreshLayoutDirection.TOP)) {
            setupAdapterAndLoad();
        } else if (direction.equals(SwipyRefreshLayoutDirection.BOTTOM)) {
            loadPage(page);
        }
    }

    void setupAdapterAndLoad() {
        adapter = new GiftCodeHistoryAdapter(this);
        giftCodeList.setAdapter(adapter);
        loadPage(1);
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    void loadPage(int newPage) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("page", newPage);
        parameter.put("limit", pageSize);
        postWithToken(ApiEndpoints.GIFT_CODE_HISTORY, parameter, new GiftCodeHistoryCallback(this));
    }

    /**
     * A null reply means the request failed and shows a snackbar.
     */
    void onPageLoaded(JSONObject response) {
        // Every reply, including a failed one, ends the pull's spinner.
        refreshLayout.setRefreshing(false);
        if (response == null) {
            showSnackbar(giftCodeList, "网络异常");
        } else {
            try {
                String status = response.getString("status");
                String msg = response.getString("msg");
                if (status.equals("200")) {
                    List<JSONObject> giftCodes = new ArrayList<>();
                    JSONArray results = response.getJSONObject("data").getJSONArray("results");
                    // The page number is taken from the reply, not from the request, and it
                    // decides both the next page and the scroll target.
                    int pageLoaded = response.getJSONObject("data").getInt("page");
                    if (results.length() == 0) {
                        hasMore = false;
                        showSnackbar(giftCodeList, "已全部加载");
                    } else {
                        for (int i = 0; i < results.length(); i++) {
                            giftCodes.add(results.getJSONObject(i));
                        }
                        // Example: a non-empty reply for page 3 sets page to 4 for the next bottom
                        // pull.
                        page = response.getJSONObject("data").getInt("page") + 1;
                        adapter.addGiftCodes(giftCodes);
                    }

                    // Scroll to the top on the first page, else to the last item
                    if (pageLoaded == 1) {
                        giftCodeList.scrollToPosition(0);
                    } else {
                        // For later pages this scrolls to the last loaded item, for example
                        // position 39 after two full pages of 20.
                        giftCodeList.scrollToPosition(adapter.getItemCount() - 1);
                    }
                } else {
                    showSnackbar(giftCodeList, msg);
                }
            } catch (JSONException e) {
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }

}
