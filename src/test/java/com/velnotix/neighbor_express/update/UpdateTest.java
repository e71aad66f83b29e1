/*
 * Tests the update check, download and install through UpdateService, plus the demo, version and
 * usage screens. Robolectric does not run started services, so run takes the next matching start
 * intent from the application, builds or reuses an UpdateService and calls onStartCommand itself.
 * Check and download therefore advance one step at a time. Results reach the screens as local
 * broadcasts and show as dialogs, which waitForDialog finds by their message text. One test uses
 * reflection to make the test server serve other bytes under the package's file name.
 */
package com.velnotix.neighbor_express.update;

import static com.velnotix.neighbor_express.account.AccountTest.assertSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ServerTest;
import com.velnotix.neighbor_express.service.UpdateService;
import com.velnotix.neighbor_express.ui.CollectionDetailsActivity_;
import com.velnotix.neighbor_express.ui.DemoActivity_;
import com.velnotix.neighbor_express.ui.ExpressConformActivity_;
import com.velnotix.neighbor_express.ui.HistoryActivity_;
import com.velnotix.neighbor_express.ui.IShareActivity_;
import com.velnotix.neighbor_express.ui.LoginActivity_;
import com.velnotix.neighbor_express.ui.MainActivity_;
import com.velnotix.neighbor_express.ui.PositionActivity_;
import com.velnotix.neighbor_express.ui.RegisterActivity_;
import com.velnotix.neighbor_express.ui.SearchActivity_;
import com.velnotix.neighbor_express.ui.SettingActivity_;
import com.velnotix.neighbor_express.ui.SoftwareUsageActivity_;
import com.velnotix.neighbor_express.ui.VersionActivity_;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

/** The update check, download and install, and the demo, version and usage screens. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends ServerTest {
    /**
     * Prefix of the service actions such as CHECK_UPDATE and UPDATE and of the
     * UPDATE_CHECK_COMPLETED broadcast; each is this plus a suffix.
     */
    static final String ACTION = "com.velnotix.neighbor_express.";
    /**
     * The change notes carried in the server's update reply; the update dialog is found by exactly
     * this text.
     */
    static final String CHANGES = "1. 寄件请求推送更及时\n2. 修复若干问题";

    @Test
    public void tabScreenFindsUpdateAndInstallsCheckedDownload() throws Exception {
        signIn("13800000001", "123456");
        Robolectric.buildActivity(SearchActivity_.class).setup();
        // Opening the tab screen after sign-in starts a silent check, which run hands to a new
        // service.
        UpdateService service = run(null, "CHECK_UPDATE_SILENT");

        waitForDialog(CHANGES).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // UPDATE is handed to the same service instance that did the check.
        run(service, "UPDATE");
        Intent[] installer = new Intent[1];
        // The array slot keeps the intent the lambda consumed, since getNextStartedActivity
        // removes it.
        waitFor(() -> (installer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The installer is opened on a file that exists, so the download finished and passed its
        // check.
        assertTrue(new File(installer[0].getData().getPath()).exists());
    }

    @Test
    public void settingsShowsVersionAndLatestVersionHint() {
        // With versionCode 2 the check reports the latest version. The other tests keep the
        // default code and are offered an update.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 2;
        ActivityController<SettingActivity_> controller = Robolectric.buildActivity(SettingActivity_.class).setup();
        SettingActivity_ settings = controller.get();
        // The text comes from versionName, which stays 1.0 although the version code was raised.
        assertEquals("当前版本：1.0", ((TextView) settings.findViewById(R.id.versionText)).getText().toString());

        settings.findViewById(R.id.onCheckUpdateClick).performClick();
        run(null, "CHECK_UPDATE");
        assertSnackbar(settings, "已是最新版本");
        assertEquals(View.GONE, settings.findViewById(R.id.ivUpdateMark).getVisibility());

        // Closed screens no longer answer update broadcasts.
        controller.destroy();
        // Built and then destroyed, so both screens are closed before the broadcast is sent.
        SearchActivity_ tabs = Robolectric.buildActivity(SearchActivity_.class).setup().destroy().get();
        LocalBroadcastManager.getInstance(app()).sendBroadcast(
                new Intent(ACTION + "UPDATE_CHECK_COMPLETED").putExtra("result", true).putExtra("content", CHANGES));
        // Idling the main looper delivers the local broadcast to any receiver still registered.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // Unwraps each shown dialog's context. A dialog whose context is, or wraps, one of the
            // closed screens would mean that screen still answered.
            while (context instanceof ContextWrapper && context != settings && context != tabs) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            assertTrue(context != settings && context != tabs);
        }
    }

    @Test
    public void downloadWithWrongMd5IsDeletedAndFails() throws Exception {
        SettingActivity_ settings = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        settings.findViewById(R.id.onCheckUpdateClick).performClick();
        UpdateService service = run(null, "CHECK_UPDATE");
        AlertDialog dialog = waitForDialog(CHANGES);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ivUpdateMark).getVisibility());

        // The server now serves other bytes under the package's name, as a broken download would.
        Field storeField = ReplacementServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        Field filesField = store.getClass().getDeclaredField("files");
        filesField.setAccessible(true);
        ((Map<String, byte[]>) filesField.get(store)).put("neighbor_express_2.apk", "not the package".getBytes());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(service, "UPDATE");
        // The bad bytes fail the checksum, and the service offers a retry.
        AlertDialog failed = waitForDialog("下载失败，是否重试？");
        // The local download file is deleted and no installer is started.
        assertFalse(new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "neighborhood_express.apk").exists());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the retry starts UpdateService with UPDATE again.
        nextStart("UPDATE");
    }

    @Test
    public void demoButtonsOpenTheirScreens() {
        DemoActivity_ demo = Robolectric.buildActivity(DemoActivity_.class).setup().get();
        // Buttons and screens are paired by index; user and phone both open MainActivity_.
        int[] buttons = {R.id.conform, R.id.version, R.id.user, R.id.phone, R.id.history, R.id.collectionDetails,
                R.id.position, R.id.iShare, R.id.register, R.id.login};
        Class<?>[] screens = {ExpressConformActivity_.class, VersionActivity_.class, MainActivity_.class,
                MainActivity_.class, HistoryActivity_.class, CollectionDetailsActivity_.class, PositionActivity_.class,
                IShareActivity_.class, RegisterActivity_.class, LoginActivity_.class};
        for (int i = 0; i < buttons.length; i++) {
            demo.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
        }

        VersionActivity_ version = Robolectric.buildActivity(VersionActivity_.class).setup().get();
        assertEquals("版本更新", ((Toolbar) version.findViewById(R.id.toolbar)).getTitle().toString());
        SoftwareUsageActivity_ usage = Robolectric.buildActivity(SoftwareUsageActivity_.class).setup().get();
        assertEquals("软件使用", ((Toolbar) usage.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(usage.findViewById(R.id.contentList) instanceof RecyclerView);
        // The usage screen has no oldPwd view, so findViewById returns null.
        assertEquals(null, usage.findViewById(R.id.oldPwd));

        // The hand-over screen opened from here, with no extras, still shows its confirmation.
        demo.findViewById(R.id.conform).performClick();
        // Built from the intent the demo started, so the screen gets exactly the demo's extras,
        // here none.
        ExpressConformActivity_ conform = Robolectric.buildActivity(ExpressConformActivity_.class,
                shadowOf(demo).getNextStartedActivity()).setup().get();
        conform.findViewById(R.id.submitButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Hands the next UpdateService start with the action to the service (a new one when null), as Android would. */
    private static UpdateService run(UpdateService service, String action) {
        Intent intent = nextStart(action);
        // A new service is built only when none is passed, so a later step can reuse the state of
        // the service that ran the check.
        if (service == null) {
            service = Robolectric.buildService(UpdateService.class, intent).create().get();
        }
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    /** Waits for the app to start UpdateService with the action. */
    private static Intent nextStart(String action) {
        Intent[] started = new Intent[1];
        // Intents with other actions are consumed and dropped while polling, so an unrelated start
        // between calls is skipped, never returned.
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent != null && (ACTION + action).equals(intent.getAction())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Waits for the shown dialog with the message. */
    private static AlertDialog waitForDialog(String message) {
        // The wait continues while the latest dialog is not showing or its android.R.id.message
        // text differs. The result is the latest dialog cast to the support AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
