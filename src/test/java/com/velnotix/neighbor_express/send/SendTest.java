/*
 * Tests the courier's list of incoming send requests, the accept and cancel dialogs, and the push
 * path through SocketService, against the test server. openList signs in and waits for the
 * adapter. open then polls the list until the row with a given telephone shows the expected status
 * and clicks it, so a test can wait for the status change caused by its previous action. buttons
 * reduces a dialog to a "cancel/ok" pair of enabled flags. The push test runs the service start,
 * the notifications, the tap intent, a logout and a connectivity broadcast in a fixed order,
 * because each step uses the state the one before it left.
 */
package com.velnotix.neighbor_express.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ServerTest;
import com.velnotix.neighbor_express.service.SocketService;
import com.velnotix.neighbor_express.ui.ReceivedSendActivity_;
import com.velnotix.neighbor_express.ui.SearchActivity_;

import io.socket.client.Socket;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConnectivityReceiver;

@RunWith(RobolectricTestRunner.class)
public class SendTest extends ServerTest {
    /**
     * The courier signed in by most tests and the receiver the server's deliveries are checked
     * against.
     */
    static final String ME = "13800000001";

    private ReceivedSendActivity_ openList() throws Exception {
        signIn(ME, "123456");
        ReceivedSendActivity_ screen = Robolectric.buildActivity(ReceivedSendActivity_.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        return screen;
    }

    /** Opens the dialog of the row whose telephone is the given one, once that row shows the status name. */
    private static Dialog open(ReceivedSendActivity_ screen, String telephone, String statusName) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // A one-element array lets the polling lambda hand the matched row back out.
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // RecyclerView only binds holders for positions that are laid out, so each index
                // is scrolled to and laid out at 480 by 800 before its holder is looked up.
                list.scrollToPosition(i);
                list.measure(0, 0);
                list.layout(0, 0, 480, 800);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && telephone.equals(text(holder.itemView, R.id.telephone))) {
                    // If the telephone matches but the status does not, the row is cleared and
                    // polling goes on, so a stale status keeps the wait going instead of clicking
                    // the old state. Only the first row with that telephone is ever checked.
                    row[0] = statusName.equals(text(holder.itemView, R.id.statusName)) ? holder.itemView : null;
                    return row[0] != null;
                }
            }
            return false;
        });
        row[0].performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether cancel and OK are enabled in the dialog. */
    private static String buttons(Dialog dialog) {
        // For example "false/true" means only OK is enabled.
        return dialog.findViewById(R.id.cancel).isEnabled() + "/" + dialog.findViewById(R.id.ok).isEnabled();
    }

    private static void expectSnackbar(ReceivedSendActivity_ screen, String text) {
        waitFor(() -> text.equals(snackbarText(screen)));
        // Advancing the main looper five seconds lets the current snackbar time out, so the next
        // expectation has to see a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void listShowsTheRequestsAndEachDialogAllowsWhatItsStatusAllows() throws Exception {
        ReceivedSendActivity_ screen = openList();
        // Five requests are listed for this courier in the seed data.
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        Dialog waiting = open(screen, "13900000001", "待接单");
        assertEquals("false/true", buttons(waiting));
        assertEquals("14:00-16:00", text(waiting.getWindow().getDecorView(), R.id.orderTime));
        waiting.dismiss();
        Dialog confirmed = open(screen, "13900000002", "已确认");
        assertEquals("false/false", buttons(confirmed));
        // The telephone row is shown once a request is confirmed and hidden once it is closed.
        assertEquals(View.VISIBLE, confirmed.findViewById(R.id.telephoneLayout).getVisibility());
        confirmed.dismiss();
        Dialog closed = open(screen, "13900000003", "已关闭");
        assertEquals("false/false", buttons(closed));
        assertEquals(View.GONE, closed.findViewById(R.id.telephoneLayout).getVisibility());
        closed.dismiss();

        // From a notification: only OK, and nothing for a closed request.
        Intent push = new Intent(app(), ReceivedSendActivity_.class).putExtra("delivery_id", 5).putExtra("time", "t")
                .putExtra("address", "a").putExtra("telephone", "13900000003").putExtra("orderTime", "o");
        // A screen opened from a push takes its request from the extras and shows the dialog at
        // once; status "1" allows only OK and "0" allows nothing.
        Robolectric.buildActivity(ReceivedSendActivity_.class, new Intent(push).putExtra("status", "1")).setup();
        assertEquals("false/true", buttons(ShadowDialog.getLatestDialog()));
        Robolectric.buildActivity(ReceivedSendActivity_.class, new Intent(push).putExtra("status", "0")).setup();
        assertEquals("false/false", buttons(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void acceptAndDeclineRequests() throws Exception {
        ReceivedSendActivity_ screen = openList();
        open(screen, "13900000001", "待接单").findViewById(R.id.ok).performClick();
        expectSnackbar(screen, "确认成功");
        // After accepting, the same row shows the accepted status, and its dialog then allows only
        // cancel.
        Dialog mine = open(screen, "13900000001", "已接单");
        assertEquals("true/false", buttons(mine));
        mine.findViewById(R.id.cancel).performClick();
        expectSnackbar(screen, "取消成功");
        // Cancelling puts the request back to waiting, which open waits for.
        open(screen, "13900000001", "待接单");

        // OK on a request that is already in the accepted state is expected to fail.
        open(screen, "13900000006", "已接单").findViewById(R.id.ok).performClick();
        expectSnackbar(screen, "确认失败");

        open(screen, "13900000005", "待接单").findViewById(R.id.ok).performClick();
        expectSnackbar(screen, "确认成功");
        mine = open(screen, "13900000005", "已接单");
        // Released meanwhile from another device of the same courier.
        String token = new unnamed.UserPrefs(app()).token().get();
        // Cancelling straight through the API with the current token changes the request on the
        // server behind the open dialog, so the dialog's own cancel then fails.
        assertEquals("200", post("delivery_response", "token=" + token + "&delivery_id=2&type=cancel").getString("status"));
        mine.findViewById(R.id.cancel).performClick();
        expectSnackbar(screen, "取消失败");
    }

    @Test
    public void pushedRequestsAreNotifiedAcknowledgedAndOpenTheirDialog() throws Exception {
        signIn(ME, "123456");
        Robolectric.buildActivity(SearchActivity_.class).setup();
        Intent start;
        do {
            // Starting the search screen may start other services too, so started services are
            // taken one by one until SocketService's intent appears.
            start = shadowOf((Application) app()).getNextStartedService();
        } while (!SocketService.class.getName().equals(start.getComponent().getClassName()));
        // The service is built from the captured intent with start id 1; the later disconnect uses
        // start id 2.
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications mean two pushed requests, and the server is then polled until both are
        // marked delivered to this courier.
        waitFor(() -> shadowOf(notifications).size() == 2);
        waitFor(() -> server.delivered(1, ME) && server.delivered(2, ME));

        Notification notification = shadowOf(notifications).getNotification("新的寄件请求", 1);
        assertEquals("新的寄件请求", shadowOf(notification).getContentTitle());
        assertEquals("阳光花园 2栋 1单元 301", shadowOf(notification).getContentText());
        Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
        // The pending intent may hold a back stack; the last saved intent is the screen opened on
        // top.
        Intent open = tap[tap.length - 1];
        assertEquals(ReceivedSendActivity_.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(ReceivedSendActivity_.class, open).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13900000001", text(dialog.getWindow().getDecorView(), R.id.telephone));
        assertEquals("false/true", buttons(dialog));

        // Logged out as the settings screen does, then in as another courier: a connectivity change connects with the new token.
        new unnamed.UserPrefs(app()).token().remove();
        service.withIntent(new Intent().putExtra("disconnect", true)).startCommand(0, 2);
        signIn("13800000002", "123456");
        // The connectivity broadcast makes the service connect again, now with the second
        // courier's token, which the server's delivery check then confirms.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> server.delivered(1, "13800000002"));

        // Stopped while connected, the service closes its socket.
        Field socketField = SocketService.class.getDeclaredField("socket");
        socketField.setAccessible(true);
        Socket socket = (Socket) socketField.get(service.get());
        service.destroy();
        waitFor(() -> !socket.connected());
        // Destroying the service must also unregister its connectivity receiver.
        assertTrue(shadowOf((Application) app()).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver instanceof ConnectivityReceiver));
    }
}
