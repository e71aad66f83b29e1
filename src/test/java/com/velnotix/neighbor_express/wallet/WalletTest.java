/*
 * Tests the collection history, wallet, income history and withdrawal screens for a seed courier
 * signed in before every test. Screens are mostly reached as a user reaches them: a click, then
 * next builds the started activity from its own intent, so extras set by the caller arrive as they
 * would in the app. Static helpers read views and RecyclerView rows. The withdrawal tests follow
 * the form's checks in order, then cover a confirmed withdrawal, a wrong password and a balance
 * left under the minimum.
 */
package com.velnotix.neighbor_express.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.InputType;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ServerTest;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.CreateWithdrawActivity_;
import com.velnotix.neighbor_express.ui.HistoryActivity_;
import com.velnotix.neighbor_express.ui.IncomeHistoryActivity_;
import com.velnotix.neighbor_express.ui.SearchActivity_;
import com.velnotix.neighbor_express.ui.WalletActivity_;
import com.velnotix.neighbor_express.ui.WebViewActivity_;
import com.velnotix.neighbor_express.ui.WithdrawHistoryActivity_;
import com.velnotix.neighbor_express.ui.WithdrawSuccessActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserPrefs;

/**
 * History, wallet and withdrawals of the seed courier 13800000001: 20.50 earned, 5.00 withdrawn,
 * 15.50 left, minimum 10.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ServerTest {

    @Before
    public void signInFirst() throws Exception {
        // Runs before each test, so every test starts from a fresh sign-in and its own stored
        // token.
        signIn("13800000001", "123456");
    }

    /** Opens the tab screen, taps a row of the More tab and opens the screen it starts. */
    public static <T extends Activity> T fromMoreTab(int row, Class<T> type) {
        // A new tab screen is built on every call. The row is found by id on the activity, so the
        // More tab's views must be inflated after setup.
        SearchActivity_ tabs = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        tabs.findViewById(row).performClick();
        return next(tabs, type);
    }

    /** Opens the screen the activity started, which must be of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the started intent and checks its class before building, so a wrong screen
        // fails here rather than in a later cast.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity activity, int id) {
        // The cast is unchecked; a view of another type throws ClassCastException at the caller's
        // assignment.
        return (V) activity.findViewById(id);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String rowText(RecyclerView list, int position, int id) {
        // Holders exist only after measure and layout. The fixed 480 by 2000 bounds lay out the
        // few rows these tests read, and a position outside them has no holder, which ends in a
        // NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so a wait for a count cannot succeed before the list
        // has loaded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void collectionHistoryListsTheCouriersHandOversNewestFirst() {
        HistoryActivity_ history = fromMoreTab(R.id.historyLayout, HistoryActivity_.class);
        RecyclerView list = view(history, R.id.historyList);
        // Three hand-overs, newest first: row 0 is SF1003, and the oldest, row 2, holds two
        // numbers joined by a comma.
        waitFor(() -> count(list) == 3);
        assertEquals("SF1003", rowText(list, 0, R.id.num));
        assertEquals("SF1001,SF1002", rowText(list, 2, R.id.num));
    }

    @Test
    public void walletShowsItsFiguresAndOpensTheHistories() {
        WalletActivity_ wallet = fromMoreTab(R.id.walletLayout, WalletActivity_.class);
        // The figures come from the seed: 20.50 earned, 5.00 withdrawn and nothing earned today.
        waitFor(() -> text(wallet, R.id.totalIncome).equals("20.50"));
        assertEquals("0.00", text(wallet, R.id.todayIncome));
        assertEquals("10.00", text(wallet, R.id.inviteText));
        assertEquals("5.00", text(wallet, R.id.totalWithdraw));
        wallet.findViewById(R.id.income_history).performClick();
        assertEquals(IncomeHistoryActivity_.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.item_withdraw_history).performClick();
        WithdrawHistoryActivity_ history = next(wallet, WithdrawHistoryActivity_.class);
        // The withdrawal history shows its total as "5.0", without the two decimals the wallet
        // uses.
        assertEquals("5.0", text(history, R.id.totalText));
        RecyclerView list = view(history, R.id.recyclerView);
        waitFor(() -> count(list) == 1);
        assertEquals("5.00元", rowText(list, 0, R.id.amount));
        // The bank row is gone for this record.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.accountBankLayout).getVisibility());
        history.findViewById(R.id.onCreateWithdrawClick).performClick();
        next(history, CreateWithdrawActivity_.class);
    }

    @Test
    public void rulePagesOpenTheirAddressesInTheWebView() throws Exception {
        WalletActivity_ wallet = fromMoreTab(R.id.walletLayout, WalletActivity_.class);
        int[] rows = {R.id.item_withdraw_rule, R.id.item_reward_rule, R.id.item_register_rule};
        String[] titles = {"提现规则", "快递代收奖励规则", "注册且成为代收人奖励规则"};
        // Each page must load exactly the ApiEndpoints address paired with its row, with
        // JavaScript enabled.
        String[] urls = {ApiEndpoints.WITHDRAW_RULE, ApiEndpoints.COLLECTION_REWARD_RULE, ApiEndpoints.REGISTER_REWARD_RULE};
        for (int i = 0; i < 3; i++) {
            wallet.findViewById(rows[i]).performClick();
            WebViewActivity_ page = next(wallet, WebViewActivity_.class);
            assertEquals(titles[i], page.getSupportActionBar().getTitle());
            WebView web = view(page, R.id.webView);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
        }
    }

    @Test
    public void incomeHistoryFiltersAndPagesToItsEnd() throws Exception {
        // Built from the generated intent builder instead of through the wallet, so it carries
        // only the extras the builder sets.
        IncomeHistoryActivity_ income = Robolectric.buildActivity(IncomeHistoryActivity_.class,
                IncomeHistoryActivity_.createIntent(app()).get()).setup().get();
        RecyclerView list = view(income, R.id.recyclerView);
        // Eight records summing to 20.50 unfiltered; the registry menu filter leaves two that sum
        // to 10.00.
        waitFor(() -> count(list) == 8);
        assertEquals("20.50", text(income, R.id.sum));

        shadowOf(income).clickMenuItem(R.id.action_registry);
        waitFor(() -> count(list) == 2);
        assertEquals("10.00", text(income, R.id.sum));
        assertEquals("推荐注册", rowText(list, 1, R.id.type));

        // A pull up at the bottom of the list asks for page 2, which is empty.
        SwipyRefreshLayout refresh = view(income, R.id.refreshLayout_grid);
        pullUp(refresh);
        waitFor(() -> "已全部加载".equals(snackbarText(income)));
        assertEquals(2, count(list));

        // Offline, the pull ends with the network message and its spinner stops.
        server.stop();
        pullUp(refresh);
        waitFor(() -> "网络异常".equals(snackbarText(income)));
        assertFalse(refresh.isRefreshing());
    }

    /** Drags the list up by 200 pixels, as a pull at its bottom. */
    public static void pullUp(View refresh) {
        // Sends a down at y 300 and one move to y 100, a 200 px upward drag. No ACTION_UP is sent.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
    }

    static void pick(String item) {
        // Matches on the text of the name RadioButton inside each child of the latest dialog's
        // radio group. If no child matches, the test fails with the item as its message.
        ViewGroup radio = ShadowDialog.getLatestDialog().findViewById(R.id.radio);
        for (int i = 0; i < radio.getChildCount(); i++) {
            RadioButton button = radio.getChildAt(i).findViewById(R.id.name);
            if (button.getText().toString().equals(item)) {
                button.performClick();
                return;
            }
        }
        fail(item);
    }

    static void submitExpecting(CreateWithdrawActivity_ form, String message) {
        // The snackbar is read right after the click, so every check this helper expects must show
        // its message synchronously.
        form.findViewById(R.id.ok).performClick();
        assertEquals(message, snackbarText(form));
    }

    static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    CreateWithdrawActivity_ openForm() {
        CreateWithdrawActivity_ form = Robolectric.buildActivity(CreateWithdrawActivity_.class,
                CreateWithdrawActivity_.create(app()).get()).setup().get();
        // Waits until the available balance, 20.50 earned less 5.00 withdrawn, has loaded, so the
        // form's checks run against the real figure.
        waitFor(() -> text(form, R.id.total).equals("15.50"));
        return form;
    }

    /** Fills the form for 10 yuan to 张伟's Alipay account, with the given password. */
    static void fillAlipay(CreateWithdrawActivity_ form, String password) {
        set(form, R.id.amount, "10");
        // The account type opens a choice dialog, and pick then selects the option by its text.
        form.findViewById(R.id.accountType).performClick();
        pick("支付宝");
        set(form, R.id.accountNo, "zhangwei@example.com");
        set(form, R.id.accountName, "张伟");
        set(form, R.id.pwd, password);
    }

    @Test
    public void withdrawalChecksItsFieldsInOrder() {
        CreateWithdrawActivity_ form = openForm();
        // The checks run in this order: no amount, an amount that is only ".", below 10, no
        // account type, no bank (asked only for a bank card), no account number, no payee and no
        // password.
        submitExpecting(form, "请输入提现金额");
        set(form, R.id.amount, ".");
        submitExpecting(form, "请输入提现金额");
        set(form, R.id.amount, "5");
        submitExpecting(form, "提现金额不小于10.0元");
        set(form, R.id.amount, "10");
        submitExpecting(form, "请选择提现方式");
        form.findViewById(R.id.accountType).performClick();
        pick("银行卡");
        assertEquals(View.VISIBLE, form.findViewById(R.id.bankLayout).getVisibility());
        submitExpecting(form, "请选择发卡银行");
        form.findViewById(R.id.bank).performClick();
        pick("平安银行");
        submitExpecting(form, "请输入账号");
        set(form, R.id.accountNo, "6222021234");
        // The account field groups digits in fours as they are typed, so 6222021234 shows as "6222
        // 0212 34".
        assertEquals("6222 0212 34", text(form, R.id.accountNo));
        submitExpecting(form, "请输入收款人");
        set(form, R.id.accountName, "张伟");
        submitExpecting(form, "请输入密码");
        form.findViewById(R.id.eye).performClick();
        // The eye button switches the password field to plain text.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) form.findViewById(R.id.pwd)).getInputType());
    }

    @Test
    public void withdrawalIsConfirmedSentAndShowsItsTime() {
        CreateWithdrawActivity_ form = openForm();
        fillAlipay(form, "123456");
        form.findViewById(R.id.ok).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ViewGroup lines = confirm.findViewById(R.id.msgLayout);
        // Child 1 of the confirmation's message layout states the amount.
        assertEquals("此次提现10元", ((TextView) lines.getChildAt(1)).getText().toString());
        confirm.findViewById(R.id.ok).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // The success screen is started for a result with request code 10003, and the result is
        // handed back with the same intent further down.
        assertEquals(10003, started.requestCode);
        assertTrue(!confirm.isShowing());
        // A fresh form comes prefilled with the account type, number and payee of the last
        // withdrawal.
        CreateWithdrawActivity_ next = Robolectric.buildActivity(CreateWithdrawActivity_.class).setup().get();
        assertEquals("支付宝", text(next, R.id.accountType));
        assertEquals("zhangwei@example.com", text(next, R.id.accountNo));
        assertEquals("张伟", text(next, R.id.accountName));

        WithdrawSuccessActivity_ success = Robolectric.buildActivity(WithdrawSuccessActivity_.class, started.intent).setup().get();
        assertEquals(started.intent.getStringExtra("successDate"), text(success, R.id.dateText));
        ViewGroup bar = view(success, R.id.toolbar);
        // Clicks every ImageButton in the toolbar, which includes the navigation button, and the
        // success screen then sets RESULT_OK.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
        // Handing RESULT_OK back to the form clears the amount field.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("", text(form, R.id.amount));
    }

    @Test
    public void theServerRefusesAWrongPasswordAndAFormUnderTheMinimumCloses() throws Exception {
        CreateWithdrawActivity_ form = openForm();
        fillAlipay(form, "wrong");
        form.findViewById(R.id.ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The server's refusal shows in the snackbar, and the form stays open.
        waitFor(() -> "密码错误".equals(snackbarText(form)));

        // 10 of 15.50 leaves less than the minimum: the form says so, and its button closes it.
        String token = new UserPrefs(app()).token().get();
        // A 10 withdrawal made through the API leaves 5.50, which is less than the minimum of 10.
        assertEquals("200", post("create_withdraw", "token=" + token
                + "&amount=10&type=1&bank_name=&account=a&name=b&password=123456").getString("status"));
        CreateWithdrawActivity_ again = Robolectric.buildActivity(CreateWithdrawActivity_.class).setup().get();
        waitFor(() -> text(again, R.id.total).equals("5.50"));
        Dialog tip = ShadowDialog.getLatestDialog();
        ViewGroup lines = tip.findViewById(R.id.msgLayout);
        // The form opens with a tip whose first line says the available amount is under the
        // minimum, and its OK button finishes the form.
        assertEquals("可提现金额少于10.0元，不能新增提现", ((TextView) lines.getChildAt(0)).getText().toString());
        tip.findViewById(R.id.ok).performClick();
        assertTrue(again.isFinishing());
    }
}
