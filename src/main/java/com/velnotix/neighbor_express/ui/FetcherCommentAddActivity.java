/*
 * Comment screen for one fetcher. On start it fetches the fetcher's profile by id through
 * FetcherCommentAddCallback, and bindFetcher fills the header views from the reply's data object.
 * Submit posts the typed comment addressed to the same id, with the reply handled by
 * FetcherCommentSubmitCallback.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LevelIconResolver;
import unnamed.UserIconResolver;

@EActivity(R.layout.activity_fetcher_comment_add)
public class FetcherCommentAddActivity extends BaseActivity {

    /**
     * Read from the "fetcher_id" extra key rather than the field name. It is used both in the
     * profile URL and as to_user_id.
     */
    @Extra("fetcher_id")
    String toUserId;

    @ViewById
    TextView nameText;
    @ViewById
    TextView lastNameText;
    @ViewById
    TextView fetchingHistoryText;
    @ViewById
    TextView titleText;

    @ViewById
    TextView addressText;
    @ViewById
    TextView latestBusinessText;
    @ViewById
    ImageView headImage;
    @ViewById
    ImageView userTypeImage;
    @ViewById
    ImageView scoreLevelImage;
    @ViewById
    ImageView levelImage;

    @ViewById
    LinearLayout businessTimeLayout;

    @ViewById
    EditText commentEdit;

    private AQuery headPicLoader;

    @AfterViews
    void initViews() {
        setToolbarTitle("新增评价");
        // Loaded only once, after the views are injected, so bindFetcher can write to them.
        loadFetcher();
    }

    void loadFetcher() {
        // The id is appended as a path segment, giving FETCHER_INFO_URL + "/" + id.
        getWithToken(ApiEndpoints.FETCHER_INFO_URL + "/" + toUserId,
                new FetcherCommentAddCallback(this));
    }

    void bindFetcher(JSONObject response) {
        try {
            // A new loader is made on each bind and is used only for the head picture.
            headPicLoader = new AQuery(this);
            JSONObject fetcher = response.getJSONObject("data");
            nameText.setText(fetcher.getString("nickname"));

            String lastName = fetcher.getString("last_name");
            // JSON null comes back from getString as the text "null", so that case is excluded
            // along with empty. Otherwise the name is shown in parentheses, for example "(Li)".
            if (lastName != null && !"".equals(lastName) && !"null".equals(lastName)) {
                lastNameText.setText("(" + fetcher.getString("last_name") + ")");
            }
            fetchingHistoryText.setText("历史总代收" + fetcher.getString("fetching_history_count") + "件");
            titleText.setText(fetcher.getString("title"));

            addressText.setText(fetcher.getString("address"));

            String businessTime = fetcher.getString("latest_business_time");
            // A blank or whitespace-only time hides the whole row instead of showing an empty
            // label.
            if (businessTime != null && businessTime.trim().length() > 0) {
                businessTimeLayout.setVisibility(View.VISIBLE);
                latestBusinessText.setText(businessTime);
            } else {
                businessTimeLayout.setVisibility(View.GONE);
            }
            headPicLoader.id(headImage).image(fetcher.getString("head_pic"));
            userTypeImage.setImageResource(UserIconResolver.getUserTypeIcon(fetcher.getInt("user_type")));

            levelImage.setImageResource(LevelIconResolver.getLevelIcon(fetcher.getInt("level")));

            // Level 0 hides the score icon, and any other value is mapped by UserIconResolver.
            if (fetcher.getInt("fetcher_score_level") != 0) {
                scoreLevelImage.setVisibility(View.VISIBLE);
                scoreLevelImage
                        .setImageResource(UserIconResolver.getScoreLevelIcon(fetcher
                                .getInt("fetcher_score_level")));
            } else {
                scoreLevelImage.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    /**
     * The comment text is sent as typed, including an empty string. Both user types are fixed at
     * 1.
     */
    @Click
    void onSubmitClick() {
        Map<String, Object> params = new HashMap();
        params.put("comments", commentEdit.getText().toString());
        params.put("to_user_id", toUserId);
        params.put("from_user_type", 1);
        params.put("to_user_type", 1);

        postWithToken(ApiEndpoints.ADD_COMMENT_URL, params, new FetcherCommentSubmitCallback(this));
    }
}
