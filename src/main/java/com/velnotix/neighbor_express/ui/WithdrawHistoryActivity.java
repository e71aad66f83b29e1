/*
 * Lists withdrawals page by page in a RecyclerView, with swipe refresh at both ends. A pull from
 * the top swaps in a fresh adapter and reloads page 1. A pull from the bottom asks for the page
 * stored in page. Each request posts page and limit, and WithdrawHistoryCallback hands the reply
 * to handleHistoryResponse. That method appends the results, advances page and scrolls.
 */
package com.velnotix.neighbor_express.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WithdrawHistoryAdapter;

@EActivity(R.layout.activity_withdraw_history)
public class WithdrawHistoryActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {
	@ViewById TextView totalText;
	@ViewById RecyclerView recyclerView;
	@ViewById(R.id.refreshLayout_grid)
	SwipyRefreshLayout refreshLayout;
	/**
	 * Filled from the "eWithdrewTotal" extra set by
	 * WithdrawHistoryActivityBuilder.withWithdrewTotal; 0 is its starting value.
	 */
	@Extra Double eWithdrewTotal = 0d;
	private WithdrawHistoryAdapter adapter;
	/**
	 * Next page a bottom pull requests. It starts at 1 and becomes the last loaded page plus one.
	 */
	private int page = 1;
	/**
	 * Rows requested per page, sent as limit.
	 */
	private int pageSize = 20;

	@AfterViews
	void initViews() {
		setToolbarTitle("提现历史");
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		refreshLayout.setOnRefreshListener(this);
		resetAndLoad();
		totalText.setText(eWithdrewTotal.toString());
	}
	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		if (direction.equals(SwipyRefreshLayoutDirection.TOP)) {
			resetAndLoad();
		} else if (direction.equals(SwipyRefreshLayoutDirection.BOTTOM)) {
			// Uses the stored next page, for example 3 once pages 1 and 2 have loaded.
			loadPage(this.page);
		}
	}

	/**
	 * A new adapter drops every loaded row, so page 1 fills an empty list. page itself is left
	 * alone until a non-empty reply sets it, for example to 2.
	 */
	void resetAndLoad() {
		adapter = new WithdrawHistoryAdapter(this);
		recyclerView.setAdapter(adapter);
		loadPage(1);
	}

	void loadPage(int pageNum) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("page", pageNum);
		param.put("limit", this.pageSize);
		postWithToken(ApiEndpoints.WITHDRAW_HISTORY, param, new WithdrawHistoryCallback(this));
	}

	void handleHistoryResponse(JSONObject response) {
		// Every reply, including a failed one, ends the pull's spinner.
		refreshLayout.setRefreshing(false);
		if (response == null) {
			showSnackbar(recyclerView, "网络异常");
		} else {
			try {
				String status = response.getString("status");
				String msg = response.getString("msg");
				if (status.equals("200")) {
					List<JSONObject> items = new ArrayList<>();
					JSONArray results = response.getJSONObject("data").getJSONArray("results");
					// The page number comes from the reply, not the request; it sets the next page
					// and chooses the scroll position.
					int responsePage = response.getJSONObject("data").getInt("page");
					// An empty page means nothing more to load. page is not advanced, so another
					// bottom pull asks for the same page again.
					if (results.length() == 0) {
						showSnackbar(recyclerView, "已全部加载");
					} else {
						for (int i = 0; i < results.length(); i++) {
							items.add(results.getJSONObject(i));
						}
						// With responsePage 2, the next bottom pull asks for page 3.
						this.page = responsePage + 1;
						adapter.addItems(items);
					}
					// Page 1 scrolls to the top; later pages scroll to the last row, which is one
					// of the items just added.
					if (responsePage == 1) {
						recyclerView.scrollToPosition(0);
					} else {
						recyclerView.scrollToPosition(adapter.getItemCount() - 1);
					}
				} else {
					showSnackbar(recyclerView, msg);
				}
			} catch (JSONException e) {
				// A missing status, msg, data, results or page key is reported to ACRA before any
				// row is added, so the list stays as it was.
				ACRA.getErrorReporter().handleException(e);
			}
		}
	}
	@Override
	protected boolean shouldShowBackButton() {
		return true;
	}
	@Click
	void onCreateWithdrawClick() {
		// Started plainly, so no result comes back to this screen.
		CreateWithdrawActivity_.create(this).start();
	}

}
