package com.teldelia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.crypto.StandInVpnServer;
import app.crypto.TunnelServer;
import crypto.BroadcastHelper;

/**
 * Starts the app as Android would, in Robolectric (the host), outside the test suite:
 * mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 * It plays the system's part only: the stand-in VPN server on this machine, the service created
 * when the app starts or binds it, the user's consent to the VPN, the network interface. Then it
 * taps connect, sends one ping through the interface and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private final List<String> states = new ArrayList<>();

    @Test
    public void run() throws Exception {
        try (StandInVpnServer server = new StandInVpnServer(0)) {
            System.setProperty(TunnelServer.SERVER_SETTING, server.address());
            System.out.println("Stand-in VPN server at " + server.address());
            Application application = RuntimeEnvironment.getApplication();
            VpnHost host = new VpnHost();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            BroadcastHelper.getInstance(activity).registerReceiver(new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(android.content.Context context, Intent intent) {
                    String state = intent.getStringExtra("CONNECTION_STATE");
                    if (!state.endsWith("timemillis")) {
                        states.add(state.substring("anonytun.connectionstate".length()));
                    }
                }
            }, new android.content.IntentFilter("anonytun.connectionstate"));

            System.out.println("Tapping connect");
            activity.findViewById(R.id.connectButton).performClick();
            ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
            if (consent != null) {
                System.out.println("The user allows the VPN");
                shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
            }
            // Robolectric records the service the app starts without running it, so this run calls
            // onStartCommand itself through the service controller; on a device, Android would
            // call it for the app's startService.
            if (shadowOf(application).getNextStartedService() != null) {
                host.service.startCommand(0, 1);
            }
            TextView status = (TextView) activity.findViewById(R.id.statusText);
            // Under Robolectric, work posted to the main looper runs only when runUntil idles it
            // from this thread, not by itself as it would on a device's main thread.
            VpnHost.runUntil(() -> status.getText().toString().equals("Connected"));
            System.out.println("Screen says: " + status.getText());

            byte[] ping = ShadowVpnServiceBuilder.ping();
            byte[] answer = ShadowVpnServiceBuilder.exchange(ping);
            System.out.printf("Ping 10.8.0.2 -> 10.8.0.1 (%d bytes): reply from %d.%d.%d.%d, ICMP type %d (echo reply), %d bytes%n",
                    ping.length, answer[12], answer[13], answer[14], answer[15], answer[20], answer.length);
            VpnHost.runUntil(() -> ((TextView) activity.findViewById(R.id.downloadText)).getText().toString().equals("Downloaded: " + ping.length + " bytes"));

            File screenshot = new File("target/screenshot.png");
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + screenshot.getAbsolutePath());

            activity.findViewById(R.id.connectButton).performClick();
            VpnHost.runUntil(() -> states.contains("disconnected"));
            System.out.println("States seen: " + states);
        } finally {
            System.clearProperty(TunnelServer.SERVER_SETTING);
        }
    }
}
