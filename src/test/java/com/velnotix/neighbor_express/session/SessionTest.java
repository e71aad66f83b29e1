/*
 * Drives the splash, login and tab screens under Robolectric against the test server from
 * ServerTest. It checks where each screen sends a user with and without a stored session. The
 * session lives in UserPrefs, so a signIn in one step changes what a screen built later does.
 * Splash routing depends on time: nothing starts until the test advances the main looper.
 */
package com.velnotix.neighbor_express.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ServerTest;
import com.velnotix.neighbor_express.ui.LoginActivity_;
import com.velnotix.neighbor_express.ui.MainActivity_;
import com.velnotix.neighbor_express.ui.SearchActivity_;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class SessionTest extends ServerTest {
    /**
     * A courier account the server accepts; aRefusedLoginShowsTheServersMessage relies on this
     * same phone being refused with any other password.
     */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";

    @Test
    public void splashRoutesANewInstallToLoginAndASavedSessionToTheTabs() throws Exception {
        MainActivity_ splash = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Straight after setup the splash has started nothing, which shows that its routing is
        // deferred and not done in onCreate.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the paused main looper by 2000 ms runs the splash's delayed step; a shorter
        // idle would leave the next assertion with a null intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("shouldExit", false));
        assertTrue(splash.isFinishing());

        // signIn stores a session, so the second splash, built fresh, goes to the tab screen
        // instead of login.
        signIn(PHONE, PASSWORD);
        splash = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(SearchActivity_.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksItsFieldsThenStoresTheSessionAndOpensTheTabs() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.phone);
        EditText password = (EditText) login.findViewById(R.id.pwd);
        // With both fields empty the password message wins, so the checks run in this order:
        // password empty, phone empty, phone format. The setText calls below follow that order.
        login.findViewById(R.id.login).performClick();
        assertEquals("密码不能为空", snackbarText(login));
        password.setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        assertEquals("电话号码不能为空", snackbarText(login));
        // Seven digits pass the empty check but fail the phone format check.
        phone.setText("1380000");
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入合法的手机号码", snackbarText(login));

        phone.setText(PHONE);
        login.findViewById(R.id.login).performClick();
        // The login request completes asynchronously, so the test waits for the screen to finish
        // before reading the started intent.
        waitFor(login::isFinishing);
        assertEquals(SearchActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        UserPrefs prefs = new UserPrefs(login);
        // A successful login stores a non-empty token, the typed phone and a non-empty user name.
        assertTrue(prefs.token().get().length() > 0);
        assertEquals(PHONE, prefs.phone().get());
        assertTrue(prefs.user().get().length() > 0);
    }

    @Test
    public void aRefusedLoginShowsTheServersMessage() throws Exception {
        // The expected text is first fetched from the server with the same wrong password, so the
        // test never hard-codes the server's message.
        String expected = post("login", "telephone=" + PHONE + "&password=wrong&type=deliveryman").getString("msg");
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.pwd)).setText("wrong");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> expected.equals(snackbarText(login)));
        // After a refusal the login button is enabled again and no screen has been started.
        assertTrue(login.findViewById(R.id.login).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aRejectedSessionOpensTheLoginScreen() {
        UserPrefs prefs = new UserPrefs(app());
        prefs.phone().put(PHONE);
        // The server does not accept this token, so the tab screen's first request must be
        // rejected and lead to login.
        prefs.token().put("expired");
        SearchActivity_ tabs = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        waitFor(() -> {
            // peek instead of get, so a repeated poll does not consume an unrelated intent and
            // lose it before the login one appears.
            Intent next = shadowOf(tabs).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity_.class.getName());
        });
    }

    @Test
    public void theTabScreenHasItsTwoTabsAndBackTwiceExits() throws Exception {
        signIn(PHONE, PASSWORD);
        SearchActivity_ tabs = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        TabLayout tabLayout = (TabLayout) tabs.findViewById(R.id.tabLayout);
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("找人代收", tabLayout.getTabAt(0).getText());
        assertEquals("更多", tabLayout.getTabAt(1).getText());
        // The first back press only shows the exit hint and keeps the screen; a second press
        // finishes it.
        tabs.onBackPressed();
        assertEquals("再按一次退出哈楼生活", snackbarText(tabs));
        assertTrue(!tabs.isFinishing());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
    }
}
