/*
 * Form for leaving a comment about the user identified by phone. The phone, address and
 * acceptLevel extras fill the header. submitComment posts the typed text with the token, and
 * CommentAddCallback finishes the screen with RESULT_OK on success, which
 * ReceiverCommentListActivity uses to reload.
 */
package com.velnotix.neighbor_express.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.UserIconResolver;

@EActivity(R.layout.activity_receiver_comment_add)
public class ReceiverCommentAddActivity extends BaseActivity {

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
    EditText commentInput;

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @AfterViews
    void initViews() {
        setToolbarTitle("用户评价");
        phoneView.setText(phone);
        addressView.setText(address);
        // A level of 0 or below leaves the level image at its layout default.
        if (acceptLevel > 0) {
            levelImage.setVisibility(View.VISIBLE);
            levelImage.setImageResource(UserIconResolver.getLevelIcon(acceptLevel));
        }
    }

    @Click
    void submitComment() {
        Map<String, Object> params = new HashMap<>();
        // The text is sent exactly as typed, with no check for empty input.
        params.put("comments", commentInput.getText().toString());
        params.put("telephone", phone);
        params.put("from_user_type", 1);
        params.put("to_user_type", 2);
        // The screen stays open until the reply arrives. Only a "200" status closes it.
        postWithToken(ApiEndpoints.COMMENT_ADD, params, new CommentAddCallback(this));
    }
}
