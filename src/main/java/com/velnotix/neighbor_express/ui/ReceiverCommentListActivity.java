/*
 * Shows the comments left about one user and opens the form for adding one. Setup fills the header
 * from the extras and calls loadComments, which sends a GET with the token; CommentListCallback
 * routes the reply to showComments. Request code 10001 links openAddComment to onAddCommentResult,
 * so a saved comment triggers a fresh load.
 */
package com.velnotix.neighbor_express.ui;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import unnamed.UserIconResolver;

@EActivity(R.layout.activity_receiver_comment_list)
public class ReceiverCommentListActivity extends BaseActivity {

    @Extra
    String phone;

    @Extra
    String address;

    @Extra
    int acceptLevel;

    @ViewById
    TextView phoneView;

    @ViewById
    TextView addressView;

    @ViewById
    ImageView levelImage;

    @ViewById
    RecyclerView commentList;

    @AfterViews
    void initViews() {
        setToolbarTitle("用户评价");
        phoneView.setText(phone);
        addressView.setText(address);
        if (acceptLevel > 0) {
            levelImage.setVisibility(View.VISIBLE);
            levelImage.setImageResource(UserIconResolver.getLevelIcon(acceptLevel));
        }
        loadComments();
    }

    void loadComments() {
        // The phone is appended as a path segment. For example, phone "123" requests COMMENT_LIST
        // + "/123".
        getWithToken(ApiEndpoints.COMMENT_LIST + "/" + phone, new CommentListCallback(this));
    }

    void showComments(JSONObject response) {
        try {
            // Comments are read from data.comments. If that key is missing, the error is reported
            // to ACRA and the list keeps its previous adapter.
            JSONArray comments = response.getJSONObject("data").getJSONArray("comments");
            commentList.setLayoutManager(new LinearLayoutManager(this));
            // The adapter receives the array as a JSON string, not as the JSONArray itself.
            commentList.setAdapter(new CommentListAdapter(this, comments.toString()));
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }


    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @OnActivityResult(10001)
    void onAddCommentResult(int resultCode) {
        // Back or cancel leaves the list as it is. Only RESULT_OK reloads it.
        if (resultCode == Activity.RESULT_OK) {
            loadComments();
        }
    }

    @Click
    void openAddComment() {
        // The same three extras are passed on, so the form shows the same header.
        ReceiverCommentAddActivity_
                .createIntent(this)
                .withPhone(phone)
                .withAddress(address)
                .withAcceptLevel(acceptLevel)
                .startForResult(10001);
    }
}
