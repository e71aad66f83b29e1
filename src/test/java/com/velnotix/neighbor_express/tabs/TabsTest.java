/*
 * Exercises the two tabs of SearchActivity_, the personal-data screen UserInfoActivity_ and
 * IdCardValidator against the test server. The search tab is gated on the courier's stored
 * verification status, and the More tab shows the courier's details and opens one screen per row.
 * Two content providers play the gallery and the media store, so camera and gallery results can be
 * fed back through receiveResult. Native graphics mode lets real JPEG bytes be written and
 * decoded, which the final check on the uploaded back photo relies on.
 */
package com.velnotix.neighbor_express.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ServerTest;
import com.velnotix.neighbor_express.ui.HistoryActivity_;
import com.velnotix.neighbor_express.ui.IShareActivity_;
import com.velnotix.neighbor_express.ui.ReceivedSendActivity_;
import com.velnotix.neighbor_express.ui.SearchActivity_;
import com.velnotix.neighbor_express.ui.SettingActivity_;
import com.velnotix.neighbor_express.ui.UserInfoActivity_;
import com.velnotix.neighbor_express.ui.ValidateGiftCodeActivity_;
import com.velnotix.neighbor_express.ui.WalletActivity_;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.IdCardValidator;
import unnamed.MoreFragment_;
import unnamed.SearchFragment_;
import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsTest extends ServerTest {

    /** Signs in and opens the tab screen, its stored status and name cleared so that the replies show. */
    private SearchActivity_ openTabs(String phone) throws Exception {
        // Every seeded phone used in this class signs in with this password.
        signIn(phone, "123456");
        // Status 0 is the value gateEnablesThePhoneFormOnlyForVerifiedCouriers waits to see
        // replaced. A status left over from an earlier sign-in would end that wait before the
        // server replied.
        new UserPrefs(app()).status().put(0);
        // Clearing the name makes the More tab test see the name arrive from the server, not from
        // prefs.
        new UserPrefs(app()).user().put("");
        return Robolectric.buildActivity(SearchActivity_.class).setup().get();
    }

    private static View tabView(SearchActivity_ tabs, Class<?> fragmentClass) {
        // Searches the fragments attached to the activity. It throws an AssertionError when none
        // is of the class, for instance before that tab has been created.
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(fragmentClass + " not shown");
    }

    private static String next(Activity activity) {
        // Consumes the next started intent, so each call sees the one after the previous call. It
        // throws NullPointerException when nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gateEnablesThePhoneFormOnlyForVerifiedCouriers() throws Exception {
        UserPrefs prefs = new UserPrefs(app());
        // Each phone is seeded with a different status, paired by index with the expected array
        // below: 3, 2, 4, 1.
        String[] phones = {"13800000001", "13800000004", "13800000005", "13800000003"};
        for (int i = 0; i < 4; i++) {
            SearchActivity_ tabs = openTabs(phones[i]);
            View search = tabView(tabs, SearchFragment_.class);
            // Waits until the server's status reply has replaced the cleared 0 in prefs.
            waitFor(() -> prefs.status().get() != 0);
            int status = prefs.status().get();
            assertEquals(new int[] {3, 2, 4, 1}[i], status);
            // Only status 3 enables the phone field and the search button and hides the not-passed
            // notice.
            boolean verified = status == 3;
            assertEquals(verified, search.findViewById(R.id.phone).isEnabled());
            assertEquals(verified, search.findViewById(R.id.search).isEnabled());
            assertEquals(verified ? View.INVISIBLE : View.VISIBLE, search.findViewById(R.id.notPassed).getVisibility());
            String remark = ((TextView) search.findViewById(R.id.completedDataRemark)).getText().toString();
            boolean completed = search.findViewById(R.id.completedData).getVisibility() == View.VISIBLE;
            boolean notCompleted = search.findViewById(R.id.notCompletedData).getVisibility() == View.VISIBLE;
            // Statuses 2 and 4 both show the completed-data panel and differ only in the remark:
            // one says the data is under review, the other that it was rejected. Status 1 shows
            // the not-completed panel, whose button opens UserInfoActivity_. Status 3 shows
            // neither panel.
            if (status == 2) {
                assertTrue(completed && !notCompleted && remark.startsWith("资料已提交，业务人员审核中"));
            } else if (status == 4) {
                assertTrue(completed && !notCompleted && remark.startsWith("此次审核未通过"));
            } else if (status == 1) {
                assertTrue(notCompleted && !completed);
                search.findViewById(R.id.toCompleteData).performClick();
                assertEquals(UserInfoActivity_.class.getName(), next(tabs));
            } else {
                assertFalse(completed || notCompleted);
            }
        }
    }

    @Test
    public void moreTabShowsTheCouriersNameAndEachRowOpensItsScreen() throws Exception {
        SearchActivity_ tabs = openTabs("13800000002");
        ((ViewPager) tabs.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The pager is moved to page 1 first so that tabView can find the More fragment.
        View more = tabView(tabs, MoreFragment_.class);
        TextView name = more.findViewById(R.id.name);
        // The name comes from the server reply; the next line checks that it was also saved back
        // to prefs.
        waitFor(() -> "李娜".equals(name.getText().toString()));
        assertEquals("李娜", new UserPrefs(app()).user().get());
        assertEquals("13800000002", ((TextView) more.findViewById(R.id.phone)).getText().toString());

        // Each row pairs a clickable layout with the activity it must start. Because next consumes
        // intents, each iteration sees only the intent from its own click.
        Object[][] rows = {
                {R.id.iconLayout, UserInfoActivity_.class}, {R.id.walletLayout, WalletActivity_.class},
                {R.id.historyLayout, HistoryActivity_.class}, {R.id.sendLayout, ReceivedSendActivity_.class},
                {R.id.giftCodeLayout, ValidateGiftCodeActivity_.class}, {R.id.shareLayout, IShareActivity_.class},
                {R.id.settingLayout, SettingActivity_.class}};
        for (Object[] row : rows) {
            more.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), next(tabs));
        }
    }

    /** The gallery app: hands back the one picture it holds. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric constructs the provider itself. The test sets the path before
         * delivering the gallery result, and query returns it whatever URI is asked.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A one-row cursor with only the DATA column, through which the app turns a picked
            // content URI into a file path.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The system's media store: puts the camera's output file under a content URI naming the file's path. */
    public static class MediaStoreApp extends Gallery {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1?path=" + path));
            return out;
        }
    }

    private static void photo(OutputStream out, int width, int color) throws Exception {
        // The height is fixed at 120 px, and width and colour vary per picture. This lets the
        // decoded upload later show which picture reached the server. The stream is closed after
        // compression.
        Bitmap bitmap = Bitmap.createBitmap(width, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream stream = out) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    /** Picks item 0 (camera) or 1 (gallery) of the photo sheet the button opens. */
    private static ShadowActivity.IntentForResult pick(UserInfoActivity_ screen, int button, int item) {
        screen.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // Returns the intent the chosen option started for a result, and consumes it.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static void takePhoto(UserInfoActivity_ screen, int button, int width) throws Exception {
        ShadowActivity.IntentForResult camera = pick(screen, button, 0);
        // The app's output URI carries the target file path as a query parameter. The test writes
        // the photo there, as a camera app would, then reports RESULT_OK with no data.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new FileOutputStream(output.getQueryParameter("path")), width, Color.BLUE);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void personalDataIsSubmittedWithPhotosFromCameraAndGallery() throws Exception {
        String token = signIn("13800000003", "123456");
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        // Registers an activity that answers ACTION_IMAGE_CAPTURE, so the camera option has an app
        // to start.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        // The gallery authority matches the content URI later handed back as the picked image.
        Robolectric.setupContentProvider(Gallery.class, "com.example.gallery");
        Robolectric.setupContentProvider(MediaStoreApp.class, MediaStore.AUTHORITY);

        // Only create() runs at first, so the name field can hold "loading" before the screen
        // loads its data. The field becoming empty then shows that the server's blank detail reply
        // was applied.
        ActivityController<UserInfoActivity_> controller = Robolectric.buildActivity(UserInfoActivity_.class).create();
        UserInfoActivity_ screen = controller.get();
        EditText name = (EditText) screen.findViewById(R.id.nameView);
        name.setText("loading");
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> name.length() == 0);
        TextView company = (TextView) screen.findViewById(R.id.companyNameView);
        // The company picker is clicked repeatedly until a framework AlertDialog is the latest
        // dialog, because it may not open before the company list arrives.
        waitFor(() -> {
            company.performClick();
            return ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog;
        });
        RadioGroup companies = ShadowDialog.getLatestDialog().findViewById(R.id.radio);
        // The second company; its id comes back as "2" from user_detail at the end.
        companies.getChildAt(1).performClick();
        assertEquals("中通快递", company.getText().toString());

        name.setText("王芳");
        EditText address = (EditText) screen.findViewById(R.id.addressView);
        address.setText("广州市白云区机场路5号");
        EditText identityNo = (EditText) screen.findViewById(R.id.identityNoView);
        identityNo.setText("440106198503121237");
        View submit = screen.findViewById(R.id.submitButton);
        submit.performClick();
        // With no photos added, the incomplete-data message shows before the ID number is even
        // looked at.
        assertEquals("请添加完整的资料", snackbarText(screen));

        takePhoto(screen, R.id.frontImageButton, 200);
        ShadowActivity.IntentForResult gallery = pick(screen, R.id.backImageButton, 1);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(app().getCacheDir(), "back.jpg");
        photo(new FileOutputStream(picked), 300, Color.RED);
        Gallery.path = picked.getPath();
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.gallery/images/1")));

        // A cancelled camera leaves the photo missing.
        shadowOf(screen).receiveResult(pick(screen, R.id.holdImageButton, 0).intent, Activity.RESULT_CANCELED, null);
        // A wrong check digit. The submit still stops at incomplete data because the hold photo is
        // missing, so the photo check comes before the ID format check.
        identityNo.setText("440106198503121238");
        submit.performClick();
        assertEquals("请添加完整的资料", snackbarText(screen));

        takePhoto(screen, R.id.holdImageButton, 200);
        submit.performClick();
        // With all three photos present, the bad check digit now gives the ID format message.
        assertEquals("身份证格式错误", snackbarText(screen));
        identityNo.setText("440106198503121237");
        // A whitespace-only address passes the screen's checks and reaches the confirmation
        // dialog. The server then answers with the system error.
        address.setText("   ");
        submit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> "系统错误".equals(snackbarText(screen)));
        assertFalse(screen.isFinishing());
        // The server status is still 1 and the screen stays open, so the failed submit changed
        // nothing.
        assertEquals(1, post("status", "token=" + token).getJSONObject("data").getInt("status"));

        address.setText("广州市白云区机场路5号");
        submit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        // A successful submit finishes the screen, starts the tab screen and stores status 2
        // locally.
        waitFor(screen::isFinishing);
        assertEquals(SearchActivity_.class.getName(), next(screen));
        assertEquals(2, new UserPrefs(app()).status().get());

        assertEquals(2, post("status", "token=" + token).getJSONObject("data").getInt("status"));
        // user_detail echoes the submitted data; identity_reverse is the URL of the uploaded back
        // photo.
        JSONObject detail = post("user_detail", "token=" + token).getJSONObject("data");
        assertEquals("王芳", detail.getString("name"));
        assertEquals("2", detail.getString("company_id"));
        try (InputStream in = new URL(detail.getString("identity_reverse")).openStream()) {
            Bitmap back = BitmapFactory.decodeStream(in);
            // Width 300 and a red pixel at (150, 60), the centre of 300 by 120, show that the
            // gallery picture was uploaded as the back, not a 200 px blue camera shot. JPEG is
            // lossy, so the colour is checked against thresholds.
            assertEquals(300, back.getWidth());
            int pixel = back.getPixel(150, 60);
            assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 60);
        }
    }

    @Test
    public void idNumberRule() {
        // An 18-character number needs the right check character, and X is accepted there. A
        // 15-digit number passes when its date part is valid, and 851312 fails because its month
        // is 13. A 16-digit number has neither length.
        assertTrue(IdCardValidator.isValid("440106198503121237"));
        assertTrue(IdCardValidator.isValid("44010619920101123X"));
        assertFalse(IdCardValidator.isValid("440106198503121238"));
        assertTrue(IdCardValidator.isValid("440106850312123"));
        assertFalse(IdCardValidator.isValid("440106851312123"));
        assertFalse(IdCardValidator.isValid("4401061985031212"));
    }
}
