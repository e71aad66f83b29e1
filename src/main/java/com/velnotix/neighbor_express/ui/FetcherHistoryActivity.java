/*
 * Shows fetching history as a list. Once views bind, it shows a progress indicator and posts a
 * request for the first page. FetcherHistoryCallback passes the reply to showHistory, which hides
 * the progress indicator and then either installs the adapter or shows an error snackbar.
 */
package com.velnotix.neighbor_express.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HistoryAdapter;

@EActivity(R.layout.activity_history)
public class FetcherHistoryActivity extends BaseActivity {

    @ViewById
    RecyclerView historyList;

    @AfterViews
    void initViews() {
        setToolbarTitle("代收历史");
        showProgress();

        Map<String, Object> parameter = new HashMap<>();
        // Only page 1, with up to 20 entries, is requested; this screen does no further paging.
        parameter.put("page", 1);
        parameter.put("limit", 20);
        postWithToken(ApiEndpoints.FETCHING_HISTORY, parameter, new FetcherHistoryCallback(this));
    }

    void showHistory(JSONObject response) {
        hideProgress();
        // A null reply is treated as a network failure.
        if (response == null) {
            showSnackbar(historyList, "网络异常");
        } else {
            try {
                String status = response.getString("status");
                String msg = response.getString("msg");
                // getString converts a numeric status to text, so a status sent as the number 200
                // also matches here.
                if (status.equals("200")) {
                    historyList.setLayoutManager(new LinearLayoutManager(this));
                    historyList.setAdapter(new HistoryAdapter(this, response.getJSONObject("data").getJSONArray("results")));
                } else {
                    showSnackbar(historyList, msg);
                }
            } catch (JSONException e) {
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

}
