/*
 * Tests the position screen reached from the collection list's locate button. A simulated location
 * fix, or disabled providers, sets the starting area; building and sub-area cards are then chosen,
 * a room is entered, and confirming starts the collection list for the chosen area. Each test
 * starts through the private open helper, which signs in and sets the location state before the
 * screens are built. The card helper finds a card by its label in either table, and results are
 * checked through the extras of the intent the screen starts.
 */
package com.velnotix.neighbor_express.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ServerTest;
import com.velnotix.neighbor_express.ui.CollectionListActivity_;
import com.velnotix.neighbor_express.ui.PositionActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the collection list's locate button, by building (and sub-area) and room, to that area's
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class LocateTest extends ServerTest {
    static final String RECIPIENT = "13900000001"; // lives at 阳光花园 2栋 1单元, so the list leaves them out

    /** Signs in, gives the device a fix near 阳光花园 (or none) and opens the screen from the list. */
    private PositionActivity_ open(boolean fix) throws Exception {
        signIn("13800000001", "123456");
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The location state is set before the list and position screens are built, so it is
        // already in place when they start.
        if (fix) {
            Location here = new Location(LocationManager.NETWORK_PROVIDER);
            here.setLatitude(23.1305);
            here.setLongitude(113.2595);
            shadowOf(manager).simulateLocation(here);
        } else {
            // Without a fix both providers are switched off rather than left without a location.
            shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        }
        // The list starts with level 2 and an empty owner list; the level comes back as
        // acceptLevel in the intent the position screen starts.
        Intent intent = CollectionListActivity_.create(app()).telephone(RECIPIENT).levelCode(2).ownerListJson("[]").get();
        CollectionListActivity_ list = Robolectric.buildActivity(CollectionListActivity_.class, intent).setup().get();
        list.findViewById(R.id.buildingGps).performClick();
        // The position screen is built from the intent recorded by the list's click, so it
        // receives exactly the extras the list passed.
        PositionActivity_ screen = Robolectric.buildActivity(PositionActivity_.class, shadowOf(list).getNextStartedActivity()).setup().get();
        if (fix) {
            // With a fix, non-empty area text is taken as the screen being ready; without one
            // there is nothing to wait for.
            waitFor(() -> ((TextView) screen.findViewById(R.id.senderTips)).getText().length() > 0);
        }
        return screen;
    }

    /**
     * Walks every row and cell of the given table and returns the first cell whose position label
     * equals the name, so with duplicate labels the earliest cell wins. If no cell matches it
     * throws an AssertionError naming the label, which also lets a bare call serve as an assertion
     * that a card is shown.
     */
    private static View card(Activity screen, int table, String name) {
        TableLayout rows = screen.findViewById(table);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TableRow row = (TableRow) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (name.equals(((TextView) row.getChildAt(j).findViewById(R.id.position)).getText().toString())) {
                    return row.getChildAt(j);
                }
            }
        }
        throw new AssertionError(name + " is not shown");
    }

    @Test
    public void aBuildingWithSubAreasThenARoomOpensTheListOfThatArea() throws Exception {
        PositionActivity_ screen = open(true);
        assertEquals("阳光花园", ((TextView) screen.findViewById(R.id.senderTips)).getText().toString());
        card(screen, R.id.tableLayout, "2栋").performClick();
        // A building with sub-areas reveals the sub-area panel once they load, before a sub-area
        // can be chosen.
        waitFor(() -> screen.findViewById(R.id.ladderLayout).getVisibility() == View.VISIBLE);
        card(screen, R.id.ladders, "1单元").performClick();
        assertTrue(screen.findViewById(R.id.ok).isEnabled());
        ((EditText) screen.findViewById(R.id.room)).setText("301");
        screen.findViewById(R.id.ok).performClick();

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectionListActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(1021, next.getIntExtra("addressId", 0));
        // The level given to the first list is carried through unchanged.
        assertEquals(2, next.getIntExtra("acceptLevel", 0));
        // The list extra is a JSON string, so one resident is checked by substring to be included
        // and another to be left out.
        assertTrue(next.getStringExtra("list").contains("周阿姨"));
        assertFalse(next.getStringExtra("list").contains("刘先生"));
        CollectionListActivity_ list = Robolectric.buildActivity(CollectionListActivity_.class, next).setup().get();
        assertEquals(RECIPIENT, ((TextView) list.findViewById(R.id.phone)).getText().toString());
        assertEquals("阳光花园 1单元 301", ((TextView) list.findViewById(R.id.area)).getText().toString());
        // Opened for a chosen area, the list hides its locate button.
        assertEquals(View.GONE, list.findViewById(R.id.buildingGps).getVisibility());
    }

    @Test
    public void submitAsksForAnAreaThenARoomALeafIsSelectedAtOnceAndTheDialogSwitchesAddress() throws Exception {
        PositionActivity_ screen = open(true);
        View ok = screen.findViewById(R.id.ok);
        assertTrue(ok.isEnabled());
        // With nothing chosen, OK stays enabled and answers with a prompt instead of being
        // disabled.
        ok.performClick();
        assertEquals("请选择一个区域", snackbarText(screen));
        card(screen, R.id.tableLayout, "1栋").performClick();
        assertTrue(ok.isEnabled());
        // A building without sub-areas counts as a leaf: it is selected at once and the sub-area
        // panel stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ladderLayout).getVisibility());
        ok.performClick();
        // With an area chosen, the next thing missing is the room number.
        assertEquals("请填写房号", snackbarText(screen));

        TextView address = (TextView) screen.findViewById(R.id.senderTips);
        // Tapping the address label opens a dialog of other addresses to switch to.
        address.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup choices = dialog.findViewById(R.id.radio);
        for (int i = 0; i < choices.getChildCount(); i++) {
            if ("翠竹苑".equals(((TextView) choices.getChildAt(i)).getText().toString())) {
                choices.getChildAt(i).performClick();
            }
        }
        assertEquals("翠竹苑", address.getText().toString());
        // Switching address drops the selection, so OK becomes disabled; the bare card call then
        // confirms that the new address's buildings have replaced the old cards.
        assertFalse(ok.isEnabled());
        card(screen, R.id.tableLayout, "B座");
    }

    @Test
    public void withoutAFixTheScreenAsksForTheNetwork() throws Exception {
        PositionActivity_ screen = open(false);
        waitFor(() -> "请打开网络".equals(snackbarText(screen)));
        // Without a location, no building cards are built at all.
        assertEquals(0, ((TableLayout) screen.findViewById(R.id.tableLayout)).getChildCount());
    }
}
