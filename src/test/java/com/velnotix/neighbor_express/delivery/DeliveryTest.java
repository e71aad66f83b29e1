/*
 * Tests the courier's delivery flow against the stub server, signed in as courier 13800000001
 * before each test. It covers looking a phone up on the search tab, the collection list of
 * neighbours who can take parcels, the screen for an unregistered recipient, the hand-over form
 * that records parcels with a fetcher, and adding a new fetcher. Each screen is built from the
 * intent the previous screen started. Some tests change server data, such as the parcel count, so
 * they rely on the fresh seed data that ServerTest gives each test.
 */
package com.velnotix.neighbor_express.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ServerTest;
import com.velnotix.neighbor_express.ui.CollectionDetailsActivity_;
import com.velnotix.neighbor_express.ui.CollectionListActivity_;
import com.velnotix.neighbor_express.ui.ExpressConformActivity_;
import com.velnotix.neighbor_express.ui.FetcherAddActivity_;
import com.velnotix.neighbor_express.ui.PositionActivity_;
import com.velnotix.neighbor_express.ui.SearchActivity_;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.CollectionListAdapter;
import unnamed.CollectionViewHolder;
import unnamed.SearchFragment_;

@RunWith(RobolectricTestRunner.class)
public class DeliveryTest extends ServerTest {
    // 13900000001 lives at 阳光花园 2栋 1单元 with the verified neighbours 周阿姨 (102) and 小吴 (103).
    static final String RECIPIENT = "13900000001";

    @Before
    public void signInAsCourier() throws Exception {
        signIn("13800000001", "123456");
    }

    static View searchPage(SearchActivity_ tabs) {
        // The tabs activity holds several fragments; only the search fragment's view has the phone
        // field and search button.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment_) {
                return f.getView();
            }
        }
        throw new AssertionError("no search tab");
    }

    /** Looks the phone up on the 找人代收 tab and returns the screen it opens. */
    static Intent search(String phone) {
        SearchActivity_ tabs = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        View page = searchPage(tabs);
        ((EditText) page.findViewById(R.id.phone)).setText(phone);
        page.findViewById(R.id.search).performClick();
        // peek waits without consuming the intent, so the following get returns that same intent.
        waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        return shadowOf(tabs).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent clicked(Activity screen, View view) {
        view.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static View row(CollectionListActivity_ list, int position) {
        // The explicit layout makes the rows attach. Position is the index among attached
        // children, which matches the adapter position while every row fits on the 1920-pixel
        // screen.
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(position);
    }

    @Test
    public void lookUpChecksThePhoneThenOpensTheNeighbourList() throws Exception {
        SearchActivity_ tabs = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        View page = searchPage(tabs);
        ((EditText) page.findViewById(R.id.phone)).setText("12900000001");
        page.findViewById(R.id.search).performClick();
        // The snackbar is read right after the click with no wait, so a number beginning with 12
        // is refused before any request and nothing is started.
        assertEquals("请输入合法的手机号码", snackbarText(tabs));
        assertNull(shadowOf(tabs).getNextStartedActivity());

        Intent list = search(RECIPIENT);
        assertEquals(CollectionListActivity_.class.getName(), list.getComponent().getClassName());
        assertEquals(RECIPIENT, list.getStringExtra("phone"));
        // These extras come from the server's submit reply: address id 1021, accept level 2, and
        // two fetchers in the list JSON.
        assertEquals(1021, list.getIntExtra("addressId", 0));
        assertEquals(2, list.getIntExtra("acceptLevel", 0));
        assertTrue(list.getStringExtra("address").startsWith("阳光花园"));
        assertEquals(2, new JSONArray(list.getStringExtra("list")).length());
    }

    @Test
    public void theListShowsEachFetcherAndItsButtonsOpenTheirScreens() throws Exception {
        Intent intent = search(RECIPIENT);
        // 小吴 has no last name on record.
        JSONArray fetchers = new JSONArray(intent.getStringExtra("list"));
        // Blanking the second fetcher's last_name inside the extra tests the empty case without
        // changing the server.
        fetchers.getJSONObject(1).put("last_name", "");
        intent.putExtra("list", fetchers.toString());
        CollectionListActivity_ list = open(CollectionListActivity_.class, intent);
        View first = row(list, 0);
        assertEquals("周阿姨", text(first, R.id.tvName));
        // The last name is shown in brackets, so 周 becomes (周).
        assertEquals("(周)", text(first, R.id.lastName));
        assertEquals("历史总代收3件", text(first, R.id.tvCollectQuantity));
        assertEquals("2024-05-06 09:10", text(first, R.id.latestBusinessTime));
        // The status image is compared by the resource id it was created from.
        assertEquals(R.drawable.bg_collection_status_available, shadowOf(((android.widget.ImageView) first.findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId());
        // 小吴's row, bound first to 周阿姨 and then reused for 小吴 again, shows no last name.
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        CollectionViewHolder second = (CollectionViewHolder) rows.getChildViewHolder(row(list, 1));
        CollectionListAdapter adapter = (CollectionListAdapter) rows.getAdapter();
        // Binding the same holder to row 0 and then to row 1 checks that the last-name text is
        // cleared when the new item has none, rather than keeping the earlier row's value.
        adapter.bindOrderView(second, 0);
        adapter.bindOrderView(second, 1);
        assertEquals("", text(second.itemView, R.id.lastName));

        // A click on the row itself opens the hand-over screen. It passes the fetcher's id, the
        // recipient's phone and the row's shown address as proxyAddress.
        Intent handOver = clicked(list, first);
        assertEquals(ExpressConformActivity_.class.getName(), handOver.getComponent().getClassName());
        assertEquals("102", handOver.getStringExtra("id"));
        assertEquals(RECIPIENT, handOver.getStringExtra("phone"));
        assertEquals(text(first, R.id.tvAddress), handOver.getStringExtra("proxyAddress"));
        assertEquals("102", clicked(list, first.findViewById(R.id.ivComment)).getStringExtra("fetcher_id"));

        // The phone view starts an intent with a tel: URI for the recipient.
        assertEquals("tel:" + RECIPIENT, clicked(list, list.findViewById(R.id.phone)).getData().toString());
        assertTrue(clicked(list, list.findViewById(R.id.uComment)).getComponent().getClassName().endsWith("ReceiverCommentListActivity_"));
        assertEquals(PositionActivity_.class.getName(), clicked(list, list.findViewById(R.id.buildingGps)).getComponent().getClassName());
        Intent add = clicked(list, list.findViewById(R.id.addFetcher));
        assertEquals(FetcherAddActivity_.class.getName(), add.getComponent().getClassName());
        // The add-fetcher screen receives the recipient's address id, 1021.
        assertEquals(1021, add.getIntExtra("ownerAddressId", 0));

        // A flagged recipient's phone turns red; an empty list offers only the call.
        intent.putExtra("phone", "13900000007");
        // The intent is reused with only the phone swapped to 13900000007. The red colour is
        // awaited because it is set asynchronously.
        CollectionListActivity_ flagged = open(CollectionListActivity_.class, intent);
        waitFor(() -> ((TextView) flagged.findViewById(R.id.phone)).getCurrentTextColor() == Color.RED);
        // A real search for that phone gives a list with no fetchers, so the screen shows the
        // empty message and a call button.
        CollectionListActivity_ empty = open(CollectionListActivity_.class, search("13900000007"));
        assertEquals("此楼层暂无可帮忙代收的好心人，您可直接联系用户13900000007，妥善处理包裹。", text(empty, R.id.empty));
        assertEquals("tel:13900000007", clicked(empty, empty.findViewById(R.id.call)).getData().toString());
    }

    @Test
    public void anUnregisteredRecipientCanBeCalledOrLocated() {
        // A phone the server doesn't know opens the details screen instead of the list.
        CollectionDetailsActivity_ details = open(CollectionDetailsActivity_.class, search("13700000000"));
        assertEquals("13700000000", text(details, R.id.phone));
        assertTrue(text(details, R.id.tips).contains("13700000000"));
        // Without the call permission the dialer opens with the number; with it the call is placed.
        Intent dial = clicked(details, details.findViewById(R.id.call_text));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000000", dial.getData().toString());
        // Granting CALL_PHONE on the shadow application turns the same click from ACTION_DIAL into
        // ACTION_CALL.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = clicked(details, details.findViewById(R.id.call_text));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000000", call.getData().toString());
        Intent locate = clicked(details, details.findViewById(R.id.position));
        assertEquals(PositionActivity_.class.getName(), locate.getComponent().getClassName());
        assertEquals("13700000000", locate.getStringExtra("phone"));
    }

    static void pickHour(ExpressConformActivity_ screen, int id, String hour) {
        screen.findViewById(id).performClick();
        // The hour picker is the latest alert dialog. Its radio group holds one button per hour
        // label, matched by text such as 9:00.
        RadioGroup hours = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.radio);
        for (int i = 0; i < hours.getChildCount(); i++) {
            if (((RadioButton) hours.getChildAt(i)).getText().equals(hour)) {
                hours.getChildAt(i).performClick();
            }
        }
    }

    static void addNumber(ExpressConformActivity_ screen, String number) {
        ((EditText) screen.findViewById(R.id.logisticsNoEdit)).setText(number);
        screen.findViewById(R.id.onAddOrderClick).performClick();
    }

    @Test
    public void handingParcelsToAFetcherIsRecordedAndReturnsToTheTabs() {
        CollectionListActivity_ list = open(CollectionListActivity_.class, search(RECIPIENT));
        View first = row(list, 0);
        ExpressConformActivity_ handOver = open(ExpressConformActivity_.class, clicked(list, first));
        addNumber(handOver, "SF2001");
        addNumber(handOver, "SF2002");
        // A start of 9:00 and an end of 18:00 pass the start-not-after-end check.
        pickHour(handOver, R.id.beginTimeText, "9:00");
        pickHour(handOver, R.id.endTimeText, "18:00");
        handOver.findViewById(R.id.submitButton).performClick();

        // Submit first shows a confirmation dialog. It holds the recipient's phone, both addresses
        // with spaces removed, and the parcel count, 2 for SF2001 and SF2002.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RECIPIENT, text(confirm.getWindow().getDecorView(), R.id.ownerTelephone));
        assertEquals(intentAddress(list), text(confirm.getWindow().getDecorView(), R.id.ownerAddress));
        assertEquals(text(first, R.id.tvAddress).replace(" ", ""), text(confirm.getWindow().getDecorView(), R.id.proxyAddress));
        assertEquals("2", text(confirm.getWindow().getDecorView(), R.id.packageCount));
        confirm.findViewById(R.id.ok).performClick();
        waitFor(() -> "交付成功".equals(snackbarText(handOver)));
        // 1.5 seconds on the looper runs the delayed finish and the return to the tabs after the
        // success snackbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(handOver.isFinishing());
        assertEquals(SearchActivity_.class.getName(), shadowOf(handOver).getNextStartedActivity().getComponent().getClassName());

        CollectionListActivity_ again = open(CollectionListActivity_.class, search(RECIPIENT));
        // A fresh search reads the stored count: the seeded 3 plus the two parcels gives 5.
        assertEquals("历史总代收5件", text(row(again, 0), R.id.tvCollectQuantity));
    }

    static String intentAddress(Activity screen) {
        // The confirmation dialog shows addresses without spaces, so the expected value has its
        // spaces removed too.
        return screen.getIntent().getStringExtra("address").replace(" ", "");
    }

    @Test
    public void theHandOverRefusesBlankAndRepeatedNumbersAndKeepsCountAndHoursInOrder() {
        // Built straight from an intent with made-up addresses, so no server lookup is needed for
        // these checks.
        ExpressConformActivity_ handOver = open(ExpressConformActivity_.class, new Intent(app(), ExpressConformActivity_.class)
                .putExtra("id", "102").putExtra("phone", RECIPIENT).putExtra("address", "阳光花园").putExtra("proxyAddress", "502"));
        addNumber(handOver, "");
        assertEquals("请输入合法的快递单号", snackbarText(handOver));
        addNumber(handOver, "A1");
        // Numbers are trimmed before the duplicate check, so " A1 " counts as A1 and is refused.
        addNumber(handOver, " A1 ");
        assertEquals("您已输入过该订单号", snackbarText(handOver));
        // A2 to A7 make seven rows. At seven, the count field shows 7 and no count radio button is
        // checked.
        for (int i = 2; i <= 7; i++) {
            addNumber(handOver, "A" + i);
        }
        ViewGroup numbers = (ViewGroup) handOver.findViewById(R.id.logisticsContainer);
        EditText count = (EditText) handOver.findViewById(R.id.countEdit);
        RadioGroup counts = (RadioGroup) handOver.findViewById(R.id.countRadioGroup);
        assertEquals(7, numbers.getChildCount());
        assertEquals("7", count.getText().toString());
        assertEquals(-1, counts.getCheckedRadioButtonId());
        // Deleting a row leaves six, which checks count6 and clears the text field. A count with a
        // radio button uses it; a larger count goes in the text field.
        numbers.getChildAt(0).findViewById(R.id.del).performClick();
        assertEquals(6, numbers.getChildCount());
        assertEquals(R.id.count6, counts.getCheckedRadioButtonId());
        assertEquals("", count.getText().toString());
        // Zero is not kept: setting 0 leaves the field empty.
        count.setText("0");
        assertEquals("", count.getText().toString());
        count.setText("9");
        count.setText("");
        // After a typed 9 is cleared, adding A8 brings the rows back to seven, and the field
        // follows the row count with 7.
        addNumber(handOver, "A8");
        assertEquals("7", count.getText().toString());

        ((TextView) handOver.findViewById(R.id.beginTimeText)).setText("10:00");
        ((TextView) handOver.findViewById(R.id.endTimeText)).setText("9:00");
        handOver.findViewById(R.id.submitButton).performClick();
        assertEquals("开始时间不能大于结束时间。", snackbarText(handOver));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    static FetcherAddActivity_ addFetcherScreen() {
        CollectionListActivity_ list = open(CollectionListActivity_.class, search(RECIPIENT));
        return open(FetcherAddActivity_.class, clicked(list, list.findViewById(R.id.addFetcher)));
    }

    @Test
    public void theFetcherLookupLocksTheRoomForANeighbourRefusesOtherBuildingsAndAllowsNewUsers() {
        FetcherAddActivity_ add = addFetcherScreen();
        EditText phone = (EditText) add.findViewById(R.id.phoneEdit);
        EditText room = (EditText) add.findViewById(R.id.roomEdit);
        View submit = add.findViewById(R.id.submitButton);
        // A neighbour in the same building: the lookup fills room 101 and locks the field, and
        // submit stays enabled.
        phone.setText("13900000003");
        waitFor(() -> !room.isEnabled());
        assertEquals("101", room.getText().toString());
        assertTrue(submit.isEnabled());

        // A user from another building is refused, and submit is disabled.
        phone.setText("13900000005");
        waitFor(() -> "此用户不是本栋用户，暂不支持完成代收服务".equals(snackbarText(add)));
        assertFalse(submit.isEnabled());

        // A ten-digit number unlocks the room field. An unknown eleven-digit number then enables
        // submit, so a new user can be added.
        phone.setText("1370000000");
        assertTrue(room.isEnabled());
        phone.setText("13700000009");
        waitFor(submit::isEnabled);
    }

    @Test
    public void aNewFetcherIsAddedThenTakesTheParcels() {
        FetcherAddActivity_ add = addFetcherScreen();
        // Empty fields are refused first; then the ten-digit phone fails the format check.
        add.findViewById(R.id.submitButton).performClick();
        assertEquals("请添加完整的资料", snackbarText(add));
        ((EditText) add.findViewById(R.id.phoneEdit)).setText("1370000009");
        ((EditText) add.findViewById(R.id.roomEdit)).setText("802");
        add.findViewById(R.id.submitButton).performClick();
        assertEquals("请输入合法手机号", snackbarText(add));
        ((EditText) add.findViewById(R.id.phoneEdit)).setText("13700000009");
        // Waiting for submit to be enabled lets the phone lookup finish before the click.
        waitFor(() -> add.findViewById(R.id.submitButton).isEnabled());
        add.findViewById(R.id.submitButton).performClick();
        waitFor(add::isFinishing);

        Intent handOver = shadowOf(add).getNextStartedActivity();
        assertEquals(ExpressConformActivity_.class.getName(), handOver.getComponent().getClassName());
        // The new fetcher's name, 邻居0009 here, is passed on to the hand-over screen.
        assertEquals("邻居0009", handOver.getStringExtra("name"));
        assertEquals(RECIPIENT, handOver.getStringExtra("phone"));
        // proxyAddress joins the recipient's building address and room 802 with no space between
        // them.
        assertEquals("阳光花园 2栋 1单元802", handOver.getStringExtra("proxyAddress"));
        // The hand-over screen is started with the buildingReposition flag set for a newly added
        // fetcher.
        assertTrue(handOver.getBooleanExtra("buildingReposition", false));
        CollectionListActivity_ list = open(CollectionListActivity_.class, search(RECIPIENT));
        // The new fetcher appears as the third row, and its name view's tag holds the same id that
        // the hand-over intent carries.
        assertEquals(handOver.getStringExtra("id"), row(list, 2).findViewById(R.id.tvName).getTag());
    }
}
