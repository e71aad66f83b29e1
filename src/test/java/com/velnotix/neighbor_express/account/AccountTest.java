/*
 * Drives the account screens end to end against the stub server. Each test builds an activity with
 * Robolectric, types into its fields and clicks its views, and then waits for the snackbar or
 * started-activity intent that the app produces. The next screen is built from that captured
 * intent to continue the flow. All waiting goes through ServerTest.waitFor, which runs the main
 * looper while replies arrive.
 */
package com.velnotix.neighbor_express.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ServerTest;
import com.velnotix.neighbor_express.service.SocketService;
import com.velnotix.neighbor_express.ui.ChangePwdActivity_;
import com.velnotix.neighbor_express.ui.ForgetPwdActivity_;
import com.velnotix.neighbor_express.ui.LoginActivity_;
import com.velnotix.neighbor_express.ui.RegisterActivity_;
import com.velnotix.neighbor_express.ui.SearchActivity_;
import com.velnotix.neighbor_express.ui.SettingActivity_;
import com.velnotix.neighbor_express.ui.UserInfoActivity_;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserPrefs;

/** Register, forgotten password, change password and log out, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

    @Test
    public void registerWithCaptchaOpensTabsThenProfile() {
        // The snackbars show the register screen's checks in order: an empty phone, a malformed
        // phone, a phone that is already registered, and then a fresh number.
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        RegisterActivity_ register = open(login, R.id.registerNow, RegisterActivity_.class);

        click(register, R.id.getCode);
        assertSnackbar(register, "电话号码不能为空");
        type(register, R.id.phone, "1390000");
        click(register, R.id.getCode);
        assertSnackbar(register, "请输入合法的手机号码");
        type(register, R.id.phone, "13800000001");
        click(register, R.id.getCode);
        assertSnackbar(register, "该手机号已注册");
        // Moves the main looper's clock 60 seconds forward, so any timed state left on the
        // get-code button by earlier requests has run out before the next request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        type(register, R.id.phone, "13900000009");
        click(register, R.id.getCode);
        // The captcha is read back from the server, not the UI. After a code is sent, the get-code
        // button stays disabled.
        waitFor(() -> server.lastCaptcha("13900000009", "register") != null);
        assertFalse(register.findViewById(R.id.getCode).isEnabled());

        click(register, R.id.register);
        assertSnackbar(register, "密码不能为空");
        // With the two-character password, the missing captcha is reported first. The
        // three-character minimum is only reported once a captcha has been typed.
        type(register, R.id.pwd, "ab");
        click(register, R.id.register);
        assertSnackbar(register, "验证码不能为空");
        type(register, R.id.code, server.lastCaptcha("13900000009", "register"));
        click(register, R.id.register);
        assertSnackbar(register, "请输入至少三位密码");

        // A wrong code "x" together with a valid password is rejected by the server. The correct
        // code then registers and signs in.
        type(register, R.id.pwd, "secret");
        type(register, R.id.code, "x");
        click(register, R.id.register);
        assertSnackbar(register, "验证码错误");
        type(register, R.id.code, server.lastCaptcha("13900000009", "register"));
        click(register, R.id.register);
        // Registration stores the phone and a non-empty token in UserPrefs and starts the tabs
        // screen.
        Intent tabs = waitForStart(register, SearchActivity_.class);
        UserPrefs prefs = new UserPrefs(app());
        assertEquals("13900000009", prefs.phone().get());
        assertFalse(prefs.token().get().isEmpty());

        SearchActivity_ tabScreen = Robolectric.buildActivity(SearchActivity_.class, tabs).setup().get();
        // A new user's tabs screen goes on by itself to the profile screen.
        waitForStart(tabScreen, UserInfoActivity_.class);
    }

    @Test
    public void forgottenPasswordIsResetWithCaptcha() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ForgetPwdActivity_ forget = open(login, R.id.forgetPwd, ForgetPwdActivity_.class);

        type(forget, R.id.phone, "13800000003");
        click(forget, R.id.getCode);
        waitFor(() -> server.lastCaptcha("13800000003", "forgetPwd") != null);
        type(forget, R.id.code, "x");
        type(forget, R.id.pwd, "newpass");
        click(forget, R.id.register);
        assertSnackbar(forget, "验证码错误");

        type(forget, R.id.code, server.lastCaptcha("13800000003", "forgetPwd"));
        click(forget, R.id.register);
        assertSnackbar(forget, "修改成功，请重新登录");
        // One second on the looper lets the delayed return to login run after the success
        // snackbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent again = waitForStart(forget, LoginActivity_.class);

        // Logging in with the new password proves that the reset reached the server.
        LoginActivity_ relogin = Robolectric.buildActivity(LoginActivity_.class, again).setup().get();
        type(relogin, R.id.phone, "13800000003");
        type(relogin, R.id.pwd, "newpass");
        click(relogin, R.id.login);
        waitForStart(relogin, SearchActivity_.class);
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        // signIn fills UserPrefs, so the settings screen opens as a logged-in courier.
        signIn("13800000001", "123456");
        SettingActivity_ settings = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        ChangePwdActivity_ change = open(settings, R.id.onChangePwdClick, ChangePwdActivity_.class);

        // The change screen reports, in order: old password empty, new password empty, new
        // password under three characters, and then the server's wrong-old-password reply.
        click(change, R.id.ok);
        assertSnackbar(change, "旧密码不能为空");
        type(change, R.id.oldPwd, "wrong");
        click(change, R.id.ok);
        assertSnackbar(change, "新密码不能为空");
        type(change, R.id.newPwd, "ab");
        click(change, R.id.ok);
        assertSnackbar(change, "请输入至少三位密码");
        type(change, R.id.newPwd, "changed");
        click(change, R.id.ok);
        assertSnackbar(change, "旧密码错误");

        type(change, R.id.oldPwd, "123456");
        click(change, R.id.ok);
        assertSnackbar(change, "修改成功，请重新登录");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForStart(change, LoginActivity_.class);
        // A direct login with the new password confirms that the change was stored; the reply's
        // status field is compared as the string "200".
        assertEquals("200", post("login", "telephone=13800000001&password=changed&type=deliveryman").getString("status"));
    }

    @Test
    public void logOutFromMoreTabSettings() throws Exception {
        signIn("13800000001", "123456");
        SearchActivity_ tabs = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        SettingActivity_ settings = open(tabs, R.id.settingLayout, SettingActivity_.class);

        click(settings, R.id.onLogoutClick);
        Intent login = waitForStart(settings, LoginActivity_.class);
        // Logout starts login with shouldExit set, finishes settings, and empties the token to "".
        assertTrue(login.getBooleanExtra("shouldExit", false));
        assertTrue(settings.isFinishing());
        assertEquals("", new UserPrefs(app()).token().get());
        Intent service;
        // Drains the started-service queue until it reaches the intent carrying the disconnect
        // extra.
        while (!(service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).hasExtra("disconnect")) {
        }
        assertEquals(SocketService.class.getName(), service.getComponent().getClassName());
    }

    /** Clicks the view and builds the screen it starts. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        // The view may exist only after the screen's layout has loaded, so its presence is awaited
        // before the click.
        waitFor(() -> from.findViewById(viewId) != null);
        click(from, viewId);
        return Robolectric.buildActivity(screen, waitForStart(from, screen)).setup().get();
    }

    static void click(Activity activity, int viewId) {
        // performClick returns false when no click listener is set, so this fails on a view that
        // isn't wired.
        assertTrue(activity.findViewById(viewId).performClick());
    }

    static void type(Activity activity, int viewId, String text) {
        ((EditText) activity.findViewById(viewId)).setText(text);
    }

    /** Waits until the activity has started the screen, and returns its intent. */
    static Intent waitForStart(Activity activity, Class<?> screen) {
        // The one-element array lets the lambda keep the intent it finds. Each poll consumes one
        // started intent, so intents for other screens are skipped and lost.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(screen.getName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Waits until a snackbar on the activity shows the text. */
    public static void assertSnackbar(Activity activity, String text) {
        // The whole tree is searched because more than one snackbar may be attached at a time; a
        // match on any of them passes.
        waitFor(() -> snackbarShows(activity.getWindow().getDecorView(), text));
    }

    private static boolean snackbarShows(View view, String text) {
        // The id is tested before the cast, so only the snackbar's own text view is ever cast to
        // TextView.
        if (view.getId() == android.support.design.R.id.snackbar_text && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (snackbarShows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
