/*
 * Exercises gift-code validation, the history of validated codes, share codes with their QR images
 * and the promotion earnings screens against the test server, always as a signed-in courier.
 * Screens are reached through the more-tab helpers taken from WalletTest. Server answers are
 * awaited by polling conditions with waitFor, apart from one fixed settling window. Every expected
 * count and text rests on the seeded server state that the class comment describes, so changing
 * the seed changes these assertions.
 */
package com.velnotix.neighbor_express.gift;

import static com.velnotix.neighbor_express.wallet.WalletTest.fromMoreTab;
import static com.velnotix.neighbor_express.wallet.WalletTest.next;
import static com.velnotix.neighbor_express.wallet.WalletTest.pullUp;
import static com.velnotix.neighbor_express.wallet.WalletTest.rowText;
import static com.velnotix.neighbor_express.wallet.WalletTest.text;
import static com.velnotix.neighbor_express.wallet.WalletTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ServerTest;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.AccountActivity_;
import com.velnotix.neighbor_express.ui.AccountDailyActivity_;
import com.velnotix.neighbor_express.ui.GiftCodeHistoryActivity_;
import com.velnotix.neighbor_express.ui.IShareActivity_;
import com.velnotix.neighbor_express.ui.ValidateGiftCodeActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Gift codes, share codes and promotion earnings; the seed courier 13800000001 has validated GC2001.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest extends ServerTest {

    /**
     * Runs before every test so each screen opens with a session; the promotion test signs in
     * again as a second courier on top of it.
     */
    @Before
    public void signInFirst() throws Exception {
        signIn("13800000001", "123456");
    }

    /**
     * Types the code and presses submit, so empty, fresh and used codes all take the same path
     * through the screen.
     */
    static void validate(ValidateGiftCodeActivity_ screen, String code) {
        ((EditText) screen.findViewById(R.id.codeView)).setText(code);
        screen.findViewById(R.id.submitGiftCode).performClick();
    }

    @Test
    public void aGiftCodeValidatesAndThePopupSaysSo() {
        ValidateGiftCodeActivity_ screen = fromMoreTab(R.id.giftCodeLayout, ValidateGiftCodeActivity_.class);
        // An empty code is expected to be answered at once with a prompt, with no wait on the
        // server.
        validate(screen, "");
        assertEquals("请输入券号", snackbarText(screen));
        validate(screen, "GC1001");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        ViewGroup lines = popup.findViewById(R.id.msgLayout);
        assertEquals("5元寄件代寄券验证成功", ((TextView) lines.getChildAt(0)).getText().toString());
        // After a successful check the field is expected to be cleared, while a refused code stays
        // in place.
        assertEquals("", text(screen, R.id.codeView));
        popup.findViewById(R.id.ok).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void aUsedCodeIsRefused() {
        ValidateGiftCodeActivity_ screen = fromMoreTab(R.id.giftCodeLayout, ValidateGiftCodeActivity_.class);
        validate(screen, "GC2001");
        // The refusal comes from the server, so it is polled for; the code is left in the field so
        // it can be corrected.
        waitFor(() -> "该券已验证过".equals(snackbarText(screen)));
        assertEquals("GC2001", text(screen, R.id.codeView));
    }

    @Test
    public void validatedCodesAreListed() throws Exception {
        ValidateGiftCodeActivity_ screen = fromMoreTab(R.id.giftCodeLayout, ValidateGiftCodeActivity_.class);
        screen.findViewById(R.id.openGiftCodeHistory).performClick();
        GiftCodeHistoryActivity_ history = next(screen, GiftCodeHistoryActivity_.class);
        RecyclerView list = view(history, R.id.giftCodeList);
        // A count of exactly one matches the single code the seed courier has validated.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("GC2001", rowText(list, 0, R.id.code));
        assertEquals("5元寄件代寄券", rowText(list, 0, R.id.name));

        // Offline, the pull ends with the network message and its spinner stops.
        server.stop();
        SwipyRefreshLayout refresh = view(history, R.id.refreshLayout_grid);
        pullUp(refresh);
        waitFor(() -> "网络异常".equals(snackbarText(history)));
        // The spinner must stop on failure too, or the list would stay in its refreshing state.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void shareCodesShowTheirNamesAndQrImages() {
        IShareActivity_ share = fromMoreTab(R.id.shareLayout, IShareActivity_.class);
        // The third label is used as the sign that the share data has arrived before the other
        // slots are checked.
        waitFor(() -> text(share, R.id.third).equals("关注微信公众号"));
        assertEquals("iOS版下载", text(share, R.id.first));
        View slot = share.findViewById(R.id.ios);
        assertEquals(View.VISIBLE, slot.getVisibility());
        ImageView qr = view(share, R.id.firstImage);
        // The QR images load after the texts, so they get a wait of their own.
        waitFor(() -> qr.getDrawable() != null);
        // Clicking a slot opens a dialog repeating its label, whose larger image loads separately.
        slot.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("iOS版下载", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        waitFor(() -> ((ImageView) dialog.findViewById(R.id.image)).getDrawable() != null);
    }

    /**
     * Gives the scroll view a fixed 480 by 100 viewport, then scrolls from the top down to the
     * cards' measured height so the screen sees the scroll reach its end. Scrolling to 0 first
     * turns each call into a real movement, even when the previous call already left the view at
     * the bottom.
     */
    static void reachBottom(View scroll, ViewGroup cards) {
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 100);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, cards.getMeasuredHeight());
    }

    /**
     * 李娜 (13800000002) handed parcels over on 26 days, 25 of them to 何先生 (his first), and invited 马大姐.
     * The daily list pages by 10 to its end; reaching the bottom twice before page 2 arrives adds it once.
     */
    @Test
    public void promotionEarningsOpenTheDailyListsWhichPageToTheirEnd() throws Exception {
        signIn("13800000002", "123456");
        AccountActivity_ earnings = fromMoreTab(R.id.promotionLayout, AccountActivity_.class);
        TabLayout tabs = view(earnings, R.id.tabLayout);
        assertEquals("未结算", tabs.getTabAt(0).getText());
        assertEquals("已结算", tabs.getTabAt(1).getText());
        // 26 is the number of hand-over days given in the method comment, which the screen shows
        // once its totals load.
        waitFor(() -> text(earnings, R.id.fetchCountView).equals("26"));
        assertEquals("1", text(earnings, R.id.inviteCountView));
        assertEquals("2", text(earnings, R.id.firstFetchView));
        earnings.findViewById(R.id.onUsage).performClick();
        Intent intent = shadowOf(earnings).peekNextStartedActivity();
        assertEquals("使用次数", intent.getStringExtra("title"));
        // The daily screen takes its title and data API from the intent extras, so the same screen
        // can list different counts.
        assertEquals(ApiEndpoints.FETCH_DAILY, intent.getStringExtra("dataApi"));
        AccountDailyActivity_ daily = next(earnings, AccountDailyActivity_.class);
        assertEquals("26个", text(daily, R.id.total));
        ViewGroup cards = view(daily, R.id.linearLayout);
        View scroll = daily.findViewById(R.id.scrollView);
        // The first page holds 10 cards, the page size named in the method comment.
        waitFor(() -> cards.getChildCount() == 10);
        assertEquals("2024-05-02", ((TextView) cards.getChildAt(0).findViewById(R.id.day)).getText().toString());
        assertEquals("1个", ((TextView) cards.getChildAt(0).findViewById(R.id.num)).getText().toString());
        reachBottom(scroll, cards);
        // A second bottom hit sent before page 2 arrives; the later count check shows it does not
        // append the page twice.
        reachBottom(scroll, cards);
        waitFor(() -> cards.getChildCount() == 20);
        // Half a second more for the second request of page 2, which must add nothing.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        // Still 20 after the window, so the repeated request for page 2 added no cards.
        assertEquals(20, cards.getChildCount());
        reachBottom(scroll, cards);
        // The third page brings only the remaining 6 of the 26 days.
        waitFor(() -> cards.getChildCount() == 26);
        reachBottom(scroll, cards);
        // A bottom hit after the last page is expected to report that everything is loaded.
        assertEquals("全部加载完", snackbarText(daily));
    }
}
