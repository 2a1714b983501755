/*
 * Drives MainActivity's controls, menus and dialogs against a running service. It clicks views and
 * menu items, answers AlertDialogs by pressing their buttons, and checks the saved preferences,
 * toasts, notifications, started activities and AppVpnService.remainingMillis. After any click
 * that may post work, it idles the main looper so that dialogs and listeners have run before the
 * assertions. It reaches timed behaviour by moving the looper's clock with idleFor. Ad fill is
 * switched on per test with AdFactory.setFillForTests and switched back off by HostedAppTest.
 */
package com.teldelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import app.crypto.AdFactory;
import app.crypto.RewardAdActivity;
import app.crypto.TunnelServer;
import app.crypto.VpnUiController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends HostedAppTest {
    private ActivityController<MainActivity> screen;
    private MainActivity activity;
    /**
     * Read back after each choice to check the index saved under its key.
     */
    private SharedPreferences settings;

    private void start() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        settings = activity.ʽᐝ;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void connect() {
        activity.findViewById(R.id.connectButton).performClick();
        VpnHost.runUntil(() -> text(R.id.statusText).equals("Connected"));
    }

    /**
     * Idling lets the click's posted work, such as showing a dialog, run before the caller looks
     * for the result.
     */
    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The most recently created dialog, whether or not it is still showing; tests compare it by
     * identity to tell whether a new one was made.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedLocationIsSavedAndShownAndRefusedWhileConnected() {
        start();
        activity.findViewById(R.id.locationButton).performClick();
        shadowOf(latestDialog()).clickOnItem(4);
        // Item 4 is saved as index 4 and shown as Germany, and picking it closes the dialog.
        assertEquals(4, settings.getInt("LOCATION_INDEX_3", -1));
        assertEquals("Germany", text(R.id.locationName));
        assertFalse(latestDialog().isShowing());

        connect();
        AlertDialog before = latestDialog();
        activity.findViewById(R.id.locationButton).performClick();
        assertEquals("can't change location while connected", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the same object as before the click, so no location dialog opened
        // while connected, and the chosen node is still "de".
        assertTrue(before == latestDialog());
        assertEquals("de", TunnelServer.ˏ.hostName);
    }

    /**
     * Only a disconnect when called while connected, since the button toggles; it waits until both
     * the screen and the binder agree.
     */
    private void disconnect() {
        activity.findViewById(R.id.connectButton).performClick();
        VpnHost.runUntil(() -> text(R.id.statusText).equals("Disconnected") && !host.binder().isConnected());
    }

    @Test
    public void neverPostsNoNotificationAndWhileConnectedLeavesNoneAfterTheDisconnect() {
        start();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        menu(R.id.notifications);
        // With item 2 saved, nothing is posted while connected, even past the time warning, or
        // after disconnecting.
        shadowOf(latestDialog()).clickOnItem(2);
        assertEquals(2, settings.getInt("KEY_NOTIFICATION_INDEX_1", -1));
        connect();
        // Past the four-minute warning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        disconnect();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        menu(R.id.notifications);
        // With item 1, exactly one notification is posted while connected, and the disconnect
        // removes it.
        shadowOf(latestDialog()).clickOnItem(1);
        connect();
        // The service tells the screen, then posts the notification.
        VpnHost.runUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        disconnect();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void theThemeChoiceIsSavedAndApplied() {
        start();
        menu(R.id.theme);
        // Theme item 1 is saved as 1 and paints the status text's background with the red color
        // resource.
        shadowOf(latestDialog()).clickOnItem(1);
        assertEquals(1, settings.getInt("KEY_THEME", -1));
        assertEquals(activity.getColor(R.color.red), ((ColorDrawable) activity.findViewById(R.id.statusText).getBackground()).getColor());
    }

    @Test
    public void cancellingTheConnectingDialogDisconnects() {
        start();
        activity.findViewById(R.id.connectButton).performClick();
        VpnHost.runUntil(() -> activity.ॱˉ != null);
        ProgressDialog connecting = activity.ॱˉ;
        // The negative button must leave the screen Disconnected, the binder unconnected and the
        // connecting dialog closed.
        connecting.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        VpnHost.runUntil(() -> text(R.id.statusText).equals("Disconnected") && !host.binder().isConnected());
        assertFalse(connecting.isShowing());
    }

    @Test
    public void aScreenThatComesBackPicksUpTheRunningConnection() {
        start();
        connect();
        // A second activity is built while the first is connected; idling runs its queued work
        // before its button (now "Disconnect") and status are read.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Disconnect", ((TextView) second.findViewById(R.id.connectButton)).getText().toString());
        assertEquals("Connected", ((TextView) second.findViewById(R.id.statusText)).getText().toString());
        VpnHost.runUntil(() -> second.ʻˋ != null);
    }

    @Test
    public void whileConnectedTheTimerShowsTheTotalsAndHidesTheRemainingTimeItem() {
        start();
        connect();
        assertNotNull(activity.ˊ);
        // While connected, the remainingTime item ends up hidden and the totals appear in the
        // download text.
        VpnHost.runUntil(() -> !activity.ˊ.findItem(R.id.remainingTime).isVisible());
        VpnHost.runUntil(() -> text(R.id.downloadText).startsWith("Downloaded: "));
    }

    @Test
    public void watchingVideosAddsTheTimeOfTheResultCode() {
        start();
        connect();
        activity.findViewById(R.id.moreTimeButton).performClick();
        // More time starts the reward activity for a result, with request code 11012 and theme
        // extra 0.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RewardAdActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(11012, started.requestCode);
        assertEquals(0, started.intent.getIntExtra("theme", -1));
        long before = AppVpnService.remainingMillis;
        // Result code 3 adds two hours (before + 7200000 ms); nothing moves the clock between the
        // two reads, so the sum is exact.
        shadowOf(activity).receiveResult(started.intent, 3, new Intent());
        assertEquals(before + 2 * 3600000L, AppVpnService.remainingMillis);
    }

    @Test
    public void lowOnTimeTheScreenOffersMoreAndTheAdsAddAnHourAndHalfAnHourWhenTheyFill() {
        AdFactory.setFillForTests(true);
        start();
        connect();
        shadowOf(Looper.getMainLooper()).idle();
        // With fill on, the banner container is visible after connecting.
        assertEquals(View.VISIBLE, activity.ᐝ.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerContainer).getVisibility());
        // Four minutes left: the warning's tap brings the screen to the front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6).plusSeconds(1));
        // Pausing and resuming plays the screen coming back to the front, after which the offer
        // dialog is showing.
        screen.pause().resume();
        AlertDialog offer = latestDialog();
        assertTrue(offer.isShowing());
        long start = AppVpnService.remainingMillis;
        // The offer's neutral button adds one hour (3600000 ms) and toasts the success message.
        press(offer, DialogInterface.BUTTON_NEUTRAL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The timer ticks on, so the totals are compared to within two seconds.
        assertEquals(start + 3600000L, AppVpnService.remainingMillis, 2000);
        assertEquals("Connection timer increased successfully!", ShadowToast.getTextOfLatestToast());
        start = AppVpnService.remainingMillis;

        // The remainingTime dialog's neutral button adds half an hour (1800000 ms) and closes the
        // dialog.
        menu(R.id.remainingTime);
        AlertDialog moreTime = latestDialog();
        press(moreTime, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(start + 1800000L, AppVpnService.remainingMillis, 1000);
        assertFalse(moreTime.isShowing());
    }

    @Test
    public void theHalfHourAdEndingAfterTheServiceWentAwayAddsNothing() {
        AdFactory.setFillForTests(true);
        start();
        connect();
        activity.ˋ(activity.ꞌ);
        shadowOf(Looper.getMainLooper()).idle();
        // What the remaining-time dialog's neutral button asks for: the loaded half-hour ad shows.
        VpnUiController.ˊ(activity, true);
        // The service's process goes away while the ad is on screen.
        for (ServiceConnection bound : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            bound.onServiceDisconnected(null);
        }
        // With no service bound any more, the ad's end must add nothing, so the total stays within
        // 1000 ms of this value.
        long start = AppVpnService.remainingMillis;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start, AppVpnService.remainingMillis, 1000);
    }

    @Test
    public void withoutARunningTimerNoAdForTimeIsShownAndNoTimeIsAdded() throws Exception {
        AdFactory.setFillForTests(true);
        start();
        menu(R.id.remainingTime);
        // With no connection, the neutral button only toasts "connect first", and remainingMillis
        // stays at the 0 that HostedAppTest set.
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Connect first to get more time.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppVpnService.remainingMillis);

        // A server that never answers keeps the attempt pending, so result code 3, worth two hours
        // when connected, arrives while connecting and adds nothing.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            System.setProperty(TunnelServer.SERVER_SETTING, "localhost:" + silent.getLocalPort());
            activity.findViewById(R.id.connectButton).performClick();
            VpnHost.runUntil(() -> activity.ॱˉ != null);
            activity.findViewById(R.id.moreTimeButton).performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 3, new Intent());
            assertEquals(0, AppVpnService.remainingMillis);
        }
    }

    @Test
    public void withoutAdsNoTimeIsAddedAndTheUserIsTold() {
        start();
        connect();
        long start = AppVpnService.remainingMillis;
        menu(R.id.remainingTime);
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        // Without fill, 10 s of waiting ends in the no-ad toast, and the total can only have
        // ticked down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("No ad is available now, try again later.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppVpnService.remainingMillis <= start);
        assertEquals(View.GONE, activity.ᐝ.getVisibility());
    }

    @Test
    public void laterShowsANoticeWhoseOkButtonToasts() {
        start();
        menu(R.id.remainingTime);
        AlertDialog moreTime = latestDialog();
        // The negative button closes the more-time dialog and opens a notice, whose positive
        // button shows the toast.
        press(moreTime, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog notice = latestDialog();
        assertFalse(moreTime.isShowing());
        assertTrue(notice.isShowing());
        press(notice, DialogInterface.BUTTON_POSITIVE);
        assertEquals("If not working, Disconnect VPN and Connect again Or Try other Countries.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRateDialogOpensTheStorePageOnceAndTheServerNameIsTold() {
        start();
        // Back first shows the rate dialog, whose positive button saves KEY_RATE_APP as 1 and
        // opens the store page; with that saved, a second back finishes the activity.
        activity.onBackPressed();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, settings.getInt("KEY_RATE_APP", 0));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.teldelia.android", store.getDataString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Tapping the server name toasts it.
        activity.findViewById(R.id.serverName).performClick();
        assertEquals("Server: ca.server", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitStopsTheConnectionAndTheServiceThenEndsTheProcess() {
        start();
        connect();
        menu(R.id.exit);
        AlertDialog exit = latestDialog();
        // The exit dialog's negative button keeps the connection.
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(host.binder().isConnected());

        menu(R.id.exit);
        SecurityManager previous = System.getSecurityManager();
        // System.exit becomes a SecurityException carrying the status, so the test JVM survives;
        // checkPermission allows every other check, including restoring the previous manager in
        // finally. SecurityManager is deprecated for removal, hence the suppressed warning.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Exit's positive button must call System.exit(0); reaching fail means it returned
            // without exiting.
            press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
            fail("the process should end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Before exiting, the app finished the activity and the service stopped itself; the binder
        // then drops the connection.
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
        VpnHost.runUntil(() -> !host.binder().isConnected());
    }
}
