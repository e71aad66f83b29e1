package com.velnotix.neighbor_express.gift;

import static com.velnotix.neighbor_express.wallet.WalletTest.fromMoreTab;
import static com.velnotix.neighbor_express.wallet.WalletTest.next;
import static com.velnotix.neighbor_express.wallet.WalletTest.rowText;
import static com.velnotix.neighbor_express.wallet.WalletTest.text;
import static com.velnotix.neighbor_express.wallet.WalletTest.view;
import static org.junit.Assert.assertEquals;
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

import com.sun.net.httpserver.HttpServer;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ServerTest;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.AccountActivity_;
import com.velnotix.neighbor_express.ui.AccountDailyActivity_;
import com.velnotix.neighbor_express.ui.GiftCodeHistoryActivity_;
import com.velnotix.neighbor_express.ui.IShareActivity_;
import com.velnotix.neighbor_express.ui.ValidateGiftCodeActivity_;

import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J31–J34 for the seed courier 13800000001 (GC2001 already validated by them). */
@RunWith(RobolectricTestRunner.class)
public class GiftTest extends ServerTest {

    @Before
    public void signInFirst() throws Exception {
        signIn("13800000001", "123456");
    }

    static void validate(ValidateGiftCodeActivity_ screen, String code) {
        ((EditText) screen.findViewById(R.id.codeView)).setText(code);
        screen.findViewById(R.id.submitGiftCode).performClick();
    }

    @Test
    public void aGiftCodeValidatesAndThePopupSaysSo() {
        ValidateGiftCodeActivity_ screen = fromMoreTab(R.id.giftCodeLayout, ValidateGiftCodeActivity_.class);
        validate(screen, "");
        assertEquals("请输入券号", snackbarText(screen));
        validate(screen, "GC1001");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        ViewGroup lines = popup.findViewById(R.id.msgLayout);
        assertEquals("5元寄件代寄券验证成功", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals("", text(screen, R.id.codeView));
        popup.findViewById(R.id.ok).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void anUnknownOrUsedCodeIsRefused() {
        ValidateGiftCodeActivity_ screen = fromMoreTab(R.id.giftCodeLayout, ValidateGiftCodeActivity_.class);
        validate(screen, "NOPE");
        waitFor(() -> "券号不存在".equals(snackbarText(screen)));
        validate(screen, "GC2001");
        waitFor(() -> "该券已验证过".equals(snackbarText(screen)));
        assertEquals("GC2001", text(screen, R.id.codeView));
    }

    @Test
    public void validatedCodesAreListed() {
        ValidateGiftCodeActivity_ screen = fromMoreTab(R.id.giftCodeLayout, ValidateGiftCodeActivity_.class);
        screen.findViewById(R.id.openGiftCodeHistory).performClick();
        GiftCodeHistoryActivity_ history = next(screen, GiftCodeHistoryActivity_.class);
        RecyclerView list = view(history, R.id.giftCodeList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("GC2001", rowText(list, 0, R.id.code));
        assertEquals("5元寄件代寄券", rowText(list, 0, R.id.name));
    }

    @Test
    public void shareCodesShowTheirNamesAndQrImages() {
        IShareActivity_ share = fromMoreTab(R.id.shareLayout, IShareActivity_.class);
        waitFor(() -> text(share, R.id.third).equals("关注微信公众号"));
        assertEquals("iOS版下载", text(share, R.id.first));
        View slot = share.findViewById(R.id.ios);
        assertEquals(View.VISIBLE, slot.getVisibility());
        ImageView qr = view(share, R.id.firstImage);
        waitFor(() -> qr.getDrawable() != null);
        slot.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("iOS版下载", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        waitFor(() -> ((ImageView) dialog.findViewById(R.id.image)).getDrawable() != null);
    }

    @Test
    public void promotionEarningsOpenTheDailyLists() {
        AccountActivity_ earnings = Robolectric.buildActivity(AccountActivity_.class).setup().get();
        TabLayout tabs = view(earnings, R.id.tabLayout);
        assertEquals("未结算", tabs.getTabAt(0).getText());
        assertEquals("已结算", tabs.getTabAt(1).getText());
        waitFor(() -> text(earnings, R.id.fetchCountView).equals("3"));
        assertEquals("2", text(earnings, R.id.inviteCountView));
        assertEquals("2", text(earnings, R.id.firstFetchView));
        earnings.findViewById(R.id.onInvite).performClick();
        Intent intent = shadowOf(earnings).peekNextStartedActivity();
        assertEquals("推荐注册", intent.getStringExtra("title"));
        assertEquals(ApiEndpoints.INVITE_DAILY, intent.getStringExtra("dataApi"));
        AccountDailyActivity_ daily = next(earnings, AccountDailyActivity_.class);
        assertEquals("2个", text(daily, R.id.total));
        ViewGroup cards = view(daily, R.id.linearLayout);
        waitFor(() -> cards.getChildCount() == 1);
        assertEquals("2024-04-20", ((TextView) cards.getChildAt(0).findViewById(R.id.day)).getText().toString());
        assertEquals("2个", ((TextView) cards.getChildAt(0).findViewById(R.id.num)).getText().toString());
    }

    static void reachBottom(View scroll, ViewGroup cards) {
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 100);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, cards.getMeasuredHeight());
    }

    /** Pages of 10 to the end; reaching the bottom twice before page 2 arrives loads it once. */
    @Test
    public void theDailyListPagesToItsEnd() throws Exception {
        // Stand-in for a daily list of 25 days (the seed data gives 3 at most), paged as the server does.
        AtomicInteger served = new AtomicInteger();
        HttpServer days = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        days.createContext("/", exchange -> {
            int page = Integer.parseInt(new Scanner(exchange.getRequestBody()).findInLine("page=\\d+").substring(5));
            String rows = "";
            for (int d = page * 10 - 9; d <= Math.min(25, page * 10); d++) rows += ",{\"date\":\"" + d + "\",\"count\":1}";
            byte[] body = ("{\"status\":\"200\",\"data\":{\"total\":25,\"limit\":10,\"page\":" + page
                    + ",\"results\":[" + rows.substring(1) + "]}}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            served.incrementAndGet();
        });
        days.start();
        AccountDailyActivity_ daily = Robolectric.buildActivity(AccountDailyActivity_.class, new Intent()
                .putExtra("dataApi", "http://127.0.0.1:" + days.getAddress().getPort() + "/")).setup().get();
        ViewGroup cards = view(daily, R.id.linearLayout);
        View scroll = daily.findViewById(R.id.scrollView);
        waitFor(() -> cards.getChildCount() == 10);
        reachBottom(scroll, cards);
        reachBottom(scroll, cards);
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> served.get() == 3 && System.currentTimeMillis() > settled);
        assertEquals(20, cards.getChildCount());
        reachBottom(scroll, cards);
        waitFor(() -> cards.getChildCount() == 25);
        reachBottom(scroll, cards);
        assertEquals("全部加载完", snackbarText(daily));
        days.stop(0);
    }
}
