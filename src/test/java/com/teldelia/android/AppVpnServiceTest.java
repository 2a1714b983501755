/*
 * Drives the VPN service end to end through a real MainActivity under Robolectric: it clicks
 * buttons, records the service's state broadcasts in order, and checks the screen, the
 * notifications, the binder and the test server against them. JUnit runs HostedAppTest's @Before
 * ahead of setUp, so each test's activity is built against a fresh server, server setting and
 * VpnHost. Waits go through VpnHost.runUntil with a condition rather than fixed sleeps. Timed
 * behaviour is driven by moving the main looper's clock.
 */
package com.teldelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.crypto.TunnelServer;
import crypto.BroadcastHelper;

@RunWith(RobolectricTestRunner.class)
public class AppVpnServiceTest extends HostedAppTest {
    /**
     * Prefix of every state in the CONNECTION_STATE extra and also the action listened for; the
     * receiver strips it, so STATE + "connected" is stored as "connected".
     */
    private static final String STATE = "anonytun.connectionstate";
    /**
     * Every state broadcast since setUp, oldest first; tests check both presence and order, and
     * clear it when they must wait for a state already seen.
     */
    private final List<String> states = Collections.synchronizedList(new ArrayList<>());
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BroadcastHelper.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getStringExtra gives null for an absent extra and substring would then throw, so
                // every broadcast on this action must carry CONNECTION_STATE.
                states.add(intent.getStringExtra("CONNECTION_STATE").substring(STATE.length()));
            }
        }, new IntentFilter(STATE));
    }

    /**
     * Returns once "connected" is in the list, so a leftover "connected" from an earlier
     * connection would satisfy it at once.
     */
    private void connect() {
        activity.findViewById(R.id.connectButton).performClick();
        VpnHost.runUntil(() -> states.contains("connected"));
    }


    private String status() {
        return ((TextView) activity.findViewById(R.id.statusText)).getText().toString();
    }


    @Test
    public void connectingBroadcastsConnectingThenConnectedAndShowsTheNodesFlag() {
        connect();
        // The first broadcast after the click must be "connecting".
        assertEquals("connecting", states.get(0));
        assertEquals("Connected", status());
        // The service tells the screen, then posts the notification.
        VpnHost.runUntil(() -> shadowOf(host.service.get()).getLastForegroundNotification() != null);
        Notification notification = shadowOf(host.service.get()).getLastForegroundNotification();
        assertEquals("Connected", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The flag images are solid: Canada's is (200, 16, 46).
        assertEquals(Color.rgb(200, 16, 46), notification.getLargeIcon().getBitmap().getPixel(0, 0));
    }

    @Test
    public void aPingThroughTheInterfaceComesBackAsItsReplyAndTheTotalsGrow() throws Exception {
        connect();
        byte[] ping = ShadowVpnServiceBuilder.ping();
        byte[] answer = ShadowVpnServiceBuilder.exchange(ping);
        // The reply is as long as the request. With a 20-byte IPv4 header, byte 20 is the ICMP
        // type (0, echo reply). Bytes 15 and 19 end the source and destination addresses, which
        // the server swaps. The payload starts at 28, after the 8-byte ICMP header.
        assertEquals(ping.length, answer.length);
        assertEquals(0, answer[20]);
        assertEquals(1, answer[12 + 3]);
        assertEquals(2, answer[16 + 3]);
        assertEquals("ping", new String(answer, 28, 4));
        // One packet went each way with equal lengths, so both totals equal ping.length; the
        // upload total is read once the download total has shown.
        VpnHost.runUntil(() -> ((TextView) activity.findViewById(R.id.downloadText)).getText().toString().equals("Downloaded: " + ping.length + " bytes"));
        assertEquals("Uploaded: " + ping.length + " bytes", ((TextView) activity.findViewById(R.id.uploadText)).getText().toString());
    }

    @Test
    public void stoppingDisconnectsAndClosesTheTunnel() {
        connect();
        // The same button toggles, so a second click disconnects.
        activity.findViewById(R.id.connectButton).performClick();
        VpnHost.runUntil(() -> states.contains("disconnected"));
        assertTrue(states.indexOf("disconnecting") < states.indexOf("disconnected"));
        // A deliberate stop must not be reported as a connection error.
        assertFalse(states.contains("connectionerror"));
        assertFalse(host.binder().isConnected());
        assertEquals("Disconnected", status());
    }

    @Test
    public void theNextConnectionAsksForTheNewlyPickedLocation() {
        connect();
        activity.findViewById(R.id.connectButton).performClick();
        VpnHost.runUntil(() -> states.contains("disconnected"));
        activity.findViewById(R.id.locationButton).performClick();
        // Item 9 is picked while disconnected, and the server must see the next session ask for
        // "jp".
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(9);
        // Cleared so that connect() waits for a new "connected" instead of returning on the first
        // connection's.
        states.clear();
        connect();
        assertEquals("jp", server.lastNode);
    }

    @Test
    public void cancelEndsAnAttemptOnAServerThatNeverAnswers() throws Exception {
        // A plain socket on a free loopback port never accepts or answers, so the app's attempt
        // hangs until it is cancelled.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // HostedAppTest clears this setting after the test.
            System.setProperty(TunnelServer.SERVER_SETTING, "localhost:" + silent.getLocalPort());
            activity.findViewById(R.id.connectButton).performClick();
            VpnHost.runUntil(() -> activity.ॱˉ != null);
            // The cancel must reach Disconnected, with the binder unconnected, within 5000 ms of
            // the press.
            long cancelled = System.currentTimeMillis();
            activity.ॱˉ.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            VpnHost.runUntil(() -> status().equals("Disconnected") && !host.binder().isConnected());
            assertTrue(System.currentTimeMillis() - cancelled < 5000);
        }
    }

    @Test
    public void aLostServerIsRetriedUntilTheBudgetIsSpent() throws Exception {
        connect();
        // Closing the server drops the live session; each reconnect attempt then broadcasts
        // "reconnecting".
        server.close();
        VpnHost.runUntil(() -> states.contains("reconnecting"));
        VpnHost.runUntil(() -> states.contains("reconnectionerror"));
        // Exactly 11 attempts come before "reconnectionerror", and the service stays disconnected.
        assertEquals(11, Collections.frequency(states, "reconnecting"));
        assertFalse(host.binder().isConnected());
    }

    @Test
    public void withoutANetworkItWaitsUntilTheNetworkComesBack() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the same network can be restored later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.connectButton).performClick();
        // Runs the service's onStartCommand with flags 0 and start id 1.
        host.service.startCommand(0, 1);
        VpnHost.runUntil(() -> states.contains("waitingnetwork"));
        assertEquals(activity.getString(R.string.stateWaitingForNetwork), status());
        // No connection is made while no network is active.
        assertFalse(states.contains("connected"));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The connectivity broadcast announces the restored network, after which "connected" must
        // follow.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        VpnHost.runUntil(() -> states.contains("connected"));
    }

    @Test
    public void theRevokeTransactionShutsDownAndTellsTheScreen() throws Exception {
        connect();
        // On a VpnService binder, LAST_CALL_TRANSACTION is Android's revoke call; transact must
        // report it handled.
        assertTrue(host.binder().transact(IBinder.LAST_CALL_TRANSACTION, Parcel.obtain(), null, 0));
        VpnHost.runUntil(() -> states.contains("disconnected") && status().equals("Disconnected"));
        // A revoke ends the session like a stop, not as an error.
        assertFalse(states.contains("connectionerror"));
    }

    @Test
    public void theFreeTimeWarnsOnceAtFourMinutesAndEndsTheConnectionAtZero() {
        connect();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Down to five and a half minutes left, then past four. Each redraw moves Robolectric's
        // clock on 15 ms, so the ticks need not fall on whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppVpnService.remainingMillis - 330000));
        // With 330000 ms (5.5 minutes) left, notification 9201 is not posted yet, and the minutes
        // field shows whole minutes: 5.
        assertNull(shadowOf(notifications).getNotification(9201));
        assertEquals("5", ((TextView) activity.findViewById(R.id.minutesText)).getText().toString());
        // 91 s more leaves 239 s, just under four minutes, so the warning is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertNotNull(shadowOf(notifications).getNotification(9201));
        // After the warning is cancelled and 2 more minutes pass (about 119 s left), it is not
        // posted again and the connection holds.
        notifications.cancel(9201);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(shadowOf(notifications).getNotification(9201));
        assertTrue(host.binder().isConnected());
        // 2 more minutes pass zero, and the end is a normal disconnect rather than an error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        VpnHost.runUntil(() -> states.contains("disconnected"));
        assertFalse(states.contains("connectionerror"));
    }

    @Test
    public void addedTimeStopsAtADay() {
        connect();
        // A connection starts with time left (the timer test counts down from more than 330000
        // ms), so 23 h plus 1 h would pass a day; the total is held at exactly 86400000 ms.
        host.binder().addTime(23 * 3600000L);
        host.binder().addTime(3600000L);
        assertEquals(24 * 3600000L, AppVpnService.remainingMillis);
    }
}
