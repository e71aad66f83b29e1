/*
 * Checks the comment screens for a fetcher and for a recipient against the stub server's seed
 * data. The list tests start from a collection list built from the server's submit reply and click
 * through to a comment list, where they check the seeded comment. They then stand in for the add
 * screen: the comment is posted straight to the server and RESULT_OK is delivered, and the list
 * must reload with the new comment first. The add tests open the add screens directly and check
 * that an empty comment is refused, while a filled one is saved and the screen finishes with
 * RESULT_OK.
 */
package com.velnotix.neighbor_express.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ServerTest;
import com.velnotix.neighbor_express.ui.CollectionListActivity_;
import com.velnotix.neighbor_express.ui.FetcherCommentAddActivity_;
import com.velnotix.neighbor_express.ui.FetcherCommentListActivity_;
import com.velnotix.neighbor_express.ui.ReceiverCommentAddActivity_;
import com.velnotix.neighbor_express.ui.ReceiverCommentListActivity_;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Comments on a fetcher and on a recipient, reached from the collection list. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends ServerTest {
    static final String RECIPIENT = "13900000001"; // 阳光花园 2栋 1单元 301; 周阿姨 (id 102) fetches there
    /**
     * Set by collectionList or by signIn; the direct posts in each test reuse it.
     */
    private String token;

    /** Signs in and opens the collection list the search tab opens for the recipient. */
    private CollectionListActivity_ collectionList() throws Exception {
        token = signIn("13800000001", "123456");
        // submit is the lookup that the search tab performs. Its data fields fill the same extras
        // that the collection list is started with.
        JSONObject data = post("submit", "token=" + token + "&telephone=" + RECIPIENT).getJSONObject("data");
        Intent intent = CollectionListActivity_.create(app()).telephone(RECIPIENT).levelCode(data.getInt("accept_level"))
                .buildingName(data.getString("address")).addressId(data.getInt("address_id"))
                .ownerListJson(data.getJSONArray("results").toString()).get();
        return Robolectric.buildActivity(CollectionListActivity_.class, intent).setup().get();
    }

    private static RecyclerView laidOut(View view) {
        // An explicit measure and layout at 1080 by 1920 makes the RecyclerView attach its row
        // views, so that getChildCount and getChildAt see the rows.
        RecyclerView rows = (RecyclerView) view;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The comments a list screen shows, newest first, after its reply arrived. */
    private static RecyclerView comments(Activity screen, int id, int count) {
        // Layout is redone on every poll because rows only appear once the reply has been bound.
        // The count also checks how many comments arrived: 1 seeded, then 2 after an add.
        waitFor(() -> laidOut(screen.findViewById(id)).getChildCount() == count);
        return laidOut(screen.findViewById(id));
    }

    @Test
    public void fetcherCommentsShowUnderTheFetcherAndReloadAfterAnAdd() throws Exception {
        CollectionListActivity_ list = collectionList();
        RecyclerView rows = laidOut(list.findViewById(R.id.recyclerView));
        // Every row is scanned, and the comment icon is clicked only on the row whose name matches
        // fetcher 102.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("周阿姨".equals(text(rows.getChildAt(i), R.id.tvName))) {
                rows.getChildAt(i).findViewById(R.id.ivComment).performClick();
            }
        }
        FetcherCommentListActivity_ screen = Robolectric.buildActivity(FetcherCommentListActivity_.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView shown = comments(screen, R.id.commentList, 1);
        assertEquals("周阿姨", text(screen.getWindow().getDecorView(), R.id.nicknameText));
        assertEquals("很负责，包裹及时转交", text(shown.getChildAt(0), R.id.comments));
        assertEquals("李娜", text(shown.getChildAt(0), R.id.deliveryman));

        screen.findViewById(R.id.openAddComment).performClick();
        IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FetcherCommentAddActivity_.class.getName(), add.intent.getComponent().getClassName());
        // The fetcher id travels as a string extra, "102" rather than an int.
        assertEquals("102", add.intent.getStringExtra("fetcher_id"));
        // The add screen itself is never run here: the comment goes to the server directly, and
        // the RESULT_OK that follows tests only the list's reload on result.
        post("add_comment", "token=" + token + "&to_user_id=102&from_user_type=1&to_user_type=1&comments=" + encode("准时"));
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, null);
        // The new comment is at position 0 because the list shows the newest comment first.
        assertEquals("准时", text(comments(screen, R.id.commentList, 2).getChildAt(0), R.id.comments));
    }

    @Test
    public void aFetcherCommentIsSavedOnlyWithText() throws Exception {
        token = signIn("13800000001", "123456");
        FetcherCommentAddActivity_ add = Robolectric.buildActivity(FetcherCommentAddActivity_.class,
                FetcherCommentAddActivity_.createIntent(app()).withFetcherId("102").get()).setup().get();
        // Waiting for the fetcher's name shows that the screen's lookup reply has arrived before
        // the first submit.
        waitFor(() -> "周阿姨".equals(text(add.getWindow().getDecorView(), R.id.nameText)));
        add.findViewById(R.id.ok).performClick();
        // With an empty comment the screen shows the failure snackbar and stays open.
        waitFor(() -> "添加失败".equals(snackbarText(add)));
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.commentEdit)).setText("周末也能代收");
        add.findViewById(R.id.ok).performClick();
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Reading the list back from the server checks the saved text and that the author is the
        // signed-in courier.
        JSONObject saved = post("fetcher_comment_list/102", "token=" + token).getJSONObject("data")
                .getJSONArray("comments").getJSONObject(0);
        assertEquals("周末也能代收", saved.getString("comment"));
        assertEquals("张伟", saved.getString("from_user"));
    }

    @Test
    public void recipientCommentsShowUnderThePhoneAndReloadAfterAnAdd() throws Exception {
        CollectionListActivity_ list = collectionList();
        list.findViewById(R.id.uComment).performClick();
        ReceiverCommentListActivity_ screen = Robolectric.buildActivity(ReceiverCommentListActivity_.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView shown = comments(screen, R.id.recyclerView, 1);
        assertEquals(RECIPIENT, text(screen.getWindow().getDecorView(), R.id.phone));
        assertEquals("阳光花园 2栋 1单元", text(screen.getWindow().getDecorView(), R.id.area));
        // The recipient's seeded accept level is 2, so the accept-level badge is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.acceptLevel).getVisibility());
        assertEquals("白天不在家，可放邻居处", text(shown.getChildAt(0), R.id.comments));

        screen.findViewById(R.id.add).performClick();
        IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        // The list screen starts the add screen for a result with request code 10001 and passes
        // the phone in the EPhone extra.
        assertEquals(10001, add.requestCode);
        assertEquals(RECIPIENT, add.intent.getStringExtra("EPhone"));
        post("comment_add", "token=" + token + "&telephone=" + RECIPIENT + "&from_user_type=1&to_user_type=2&comments=" + encode("已联系"));
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, null);
        assertEquals("已联系", text(comments(screen, R.id.recyclerView, 2).getChildAt(0), R.id.comments));
    }

    @Test
    public void aRecipientCommentIsSavedOnlyWithText() throws Exception {
        token = signIn("13800000001", "123456");
        ReceiverCommentAddActivity_ add = Robolectric.buildActivity(ReceiverCommentAddActivity_.class,
                ReceiverCommentAddActivity_.createIntent(app()).withPhone(RECIPIENT).withAddress("阳光花园 2栋 1单元 301")
                        .withAcceptLevel(2).get()).setup().get();
        assertEquals(RECIPIENT, text(add.getWindow().getDecorView(), R.id.phone));
        // withAcceptLevel(2) makes the add screen show the badge as well.
        assertTrue(add.findViewById(R.id.acceptLevel).getVisibility() == View.VISIBLE);
        add.findViewById(R.id.ok).performClick();
        waitFor(() -> "添加失败".equals(snackbarText(add)));
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.newComment)).setText("请放门口");
        add.findViewById(R.id.ok).performClick();
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("请放门口", post("comment_list/" + RECIPIENT, "token=" + token).getJSONObject("data")
                .getJSONArray("comments").getJSONObject(0).getString("comment"));
    }
}
