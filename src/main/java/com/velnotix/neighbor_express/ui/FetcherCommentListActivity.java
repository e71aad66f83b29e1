/*
 * Shows one fetcher's profile and the comments left on them. After views bind, loadComments
 * requests the list for the fetcherId extra, and FetcherCommentListCallback hands the reply to
 * showFetcher. showFetcher fills the header views and installs a fresh comment adapter. The add
 * button opens the add-comment screen with request code 10002, and an OK result from it calls
 * loadComments again, so the whole page is rebuilt.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommentListAdapter;
import unnamed.LevelIconResolver;
import unnamed.UserIconResolver;

@EActivity(R.layout.activity_fetcher_comment_list)
public class FetcherCommentListActivity extends BaseActivity {

    @ViewById
    TextView nicknameText;
    @ViewById
    TextView lastNameText;
    @ViewById
    TextView historyCountText;
    @ViewById
    TextView titleText;
    @ViewById
    TextView addressText;
    @ViewById
    TextView businessTimeText;
    @ViewById
    ImageView avatarImage;
    @ViewById
    ImageView userTypeImage;
    @ViewById
    ImageView scoreLevelImage;
    @ViewById
    ImageView levelImage;
    @ViewById
    LinearLayout businessTimeContainer;
    @ViewById
    RecyclerView commentList;
    /**
     * Read from the "fetcher_id" extra and used as the last path segment of the request; if the
     * extra is missing, string concatenation yields a path ending in "/null".
     */
    @Extra("fetcher_id")
    String fetcherId;
    private AQuery imageLoader;

    @AfterViews
    void initViews() {
        setToolbarTitle("代收人评价");
        loadComments();
    }

    /**
     * Each reply goes through showFetcher, which builds a new adapter, so a reload replaces the
     * comments rather than appending to them.
     */
    void loadComments() {
        getWithToken(ApiEndpoints.FETCHER_COMMENT_LIST + "/" + fetcherId, new FetcherCommentListCallback(this));
    }

    /**
     * A missing key throws JSONException, which is reported through ACRA and stops binding
     * partway, so views after that point keep their earlier contents.
     */
    void showFetcher(JSONObject response) {
        try {
            imageLoader = new AQuery(this);
            JSONObject data = response.getJSONObject("data");
            JSONObject fetcher = data.getJSONObject("fetcher");
            nicknameText.setText(fetcher.getString("nickname"));
            // An empty surname, or the literal text "null", counts as absent; the label is then
            // not set and keeps whatever text it already had.
            if (fetcher.getString("last_name") != null && !fetcher.getString("last_name").equals("") && !fetcher.getString("last_name").equals("null")) {
                lastNameText.setText("(" + fetcher.getString("last_name") + ")");
            }
            historyCountText.setText("历史总代收" + fetcher.getString("fetching_history_count") + "件");
            titleText.setText(fetcher.getString("title"));
            addressText.setText(fetcher.getString("address"));
            String businessTime = fetcher.getString("latest_business_time");
            // Whitespace-only times count as empty and hide the whole row.
            if (businessTime != null && businessTime.trim().length() > 0) {
                businessTimeContainer.setVisibility(View.VISIBLE);
                businessTimeText.setText(businessTime);
            } else {
                businessTimeContainer.setVisibility(View.GONE);
            }
            imageLoader.id(avatarImage).image(fetcher.getString("head_pic"));
            userTypeImage.setImageResource(UserIconResolver.getUserTypeIcon(fetcher.getInt("user_type")));
            levelImage.setImageResource(LevelIconResolver.getLevelIcon(fetcher.getInt("level")));
            // Score level 0 hides the badge; any other value picks an icon through
            // UserIconResolver.
            if (fetcher.getInt("fetcher_score_level") != 0) {
                scoreLevelImage.setVisibility(View.VISIBLE);
                scoreLevelImage.setImageResource(UserIconResolver.getScoreLevelIcon(fetcher.getInt("fetcher_score_level")));
            } else {
                scoreLevelImage.setVisibility(View.GONE);
            }

            JSONArray list = data.getJSONArray("comments");
            commentList.setLayoutManager(new LinearLayoutManager(this));
            // The adapter receives the comments as a JSON string, not as the array itself.
            commentList.setAdapter(new CommentListAdapter(this, list.toString()));
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    /**
     * 10002 must match the request code used in openAddComment; a cancel or any other result
     * leaves the list as it is.
     */
    @OnActivityResult(10002)
    void onAddCommentResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            loadComments();
        }
    }

    @Click
    void openAddComment() {
        FetcherCommentAddActivity_.createIntent(this).withFetcherId(fetcherId).startForResult(10002);
    }

}
