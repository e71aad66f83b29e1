/*
 * Turns one page of daily account results into cards in AccountDailyActivity and drives that
 * activity's paging. It reads and writes the activity's page and loading fields, which decide
 * whether a reply is shown and whether another page may be requested. It also toggles between the
 * blank and content layouts, and the finally block hides progress on every path, including the
 * early returns.
 */
package com.velnotix.neighbor_express.ui;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.velnotix.neighbor_express.R;

import org.acra.ACRA;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DailyAccountResponseHandler extends AjaxCallback {

    final AccountDailyActivity activity;

    DailyAccountResponseHandler(AccountDailyActivity a) {
        activity = a;
    }

    @Override
    public void callback(String url, Object obj, AjaxStatus status) {
        // The reply object is cast to JSONObject before handling.
        handleResponse(url, (JSONObject)obj, status);
    }

    public void handleResponse(String url, JSONObject obj, AjaxStatus status) {
        try {
            JSONObject data = obj.getJSONObject("data");
            JSONArray results = data.getJSONArray("results");
            final int total = data.getInt("total");
            final int page = data.getInt("page");
            final int limit = data.getInt("limit");

            // A zero total shows blankLayout and returns. The finally block still hides the
            // progress.
            if (total == 0) {
                activity.blankLayout.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.GONE);
                return;
            } else {
                activity.blankLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
            }

            // loading in process or loaded
            if ((page != activity.page) || activity.loading) {
                return;
            }

            for (int i = 0; i < results.length(); i++) {
                JSONObject one = results.getJSONObject(i);

                CardView dayDetails = (CardView) LayoutInflater.from(activity.getApplicationContext())
                        .inflate(R.layout.sub_view_account_daily, activity.contentLayout, false);

                TextView day = (TextView) dayDetails.findViewById(R.id.day);
                day.setText(one.getString("date"));
                TextView num = (TextView) dayDetails.findViewById(R.id.num);
                // Each card shows the date and the count followed by the unit character.
                num.setText(one.getString("count") + "个");
                activity.contentLayout.addView(dayDetails);
            }

            // For example, page 2 with limit 20 and total 45 gives 40 < 45, so page becomes 3 and
            // loading becomes false. On page 3, 60 ≥ 45, so loading stays true and later replies
            // are ignored.
            if (page * limit < total) {
                // page loaded ready for loading next
                activity.page++;
                activity.loading = false;
            } else {
                // all loaded
                activity.loading = true;
            }
        } catch (JSONException e) {
            activity.showSnackbar(activity.scrollView, "系统错误");
            ACRA.getErrorReporter().handleException(e);
        } finally {  // close progress spinner
            activity.hideProgress();
        }
    }
}
