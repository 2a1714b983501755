/*
 * Turns connection-state broadcasts into changes on the host's screen. While connecting it swaps
 * the stored dialog for a spinner, and once connected or disconnected it dismisses that dialog.
 * Status strings and elapsed time go to host methods and text views, and errors and messages
 * appear as toasts. All host state is reached through fields and methods of a class resolved at
 * runtime by ClassLookup, so host must be an instance of that class or every reflective read and
 * invoke fails. The spinner's Cancel button calls back into onClick, which starts run() on a new
 * thread and closes the dialog.
 */
package app.crypto;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelia.android.R;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

final class ConnectionStateReceiver extends BroadcastReceiver implements DialogInterface.OnClickListener, Runnable {
    private VpnUiController host;

    /**
     * Private; outside code builds the receiver through the constructor with the extra byte
     * argument.
     */
    private ConnectionStateReceiver(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onReceive(Context context, Intent intent) {
        Class<?> clazz;

        // Only the connection-state action is handled; any other action, and any state value not
        // listed, falls through with no effect. A null action or a missing CONNECTION_STATE extra
        // makes the string switch throw NullPointerException.
        switch (intent.getAction()) {
            case "anonytun.connectionstate":
                switch (intent.getStringExtra("CONNECTION_STATE")) {
                    case "anonytun.connectionstateconnecting":
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

                        // The old dialog is dismissed before the field is overwritten, because
                        // afterwards nothing would still refer to it. The same name is fetched
                        // with both getDeclaredField and getField, which only works if the field
                        // is public and declared on the looked-up class itself.
                        if (clazz.getDeclaredField("\u0971\u02c9").get(host) != null)
                            ((Dialog) clazz.getField("\u0971\u02c9").get(host)).dismiss();

                        // ProgressDialog extends AlertDialog, so the casts below hold. The spinner
                        // ignores outside taps but can be cancelled with Back or with Cancel,
                        // whose click comes to this object's onClick.
                        clazz.getField("\u0971\u02c9").set(host, new ProgressDialog((Context) clazz.getField("\u02ce").get(host)));
                        ((ProgressDialog) clazz.getField("\u0971\u02c9").get(host)).setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        ((Dialog) clazz.getField("\u0971\u02c9").get(host)).setCanceledOnTouchOutside(false);
                        ((Dialog) clazz.getField("\u0971\u02c9").get(host)).setCancelable(true);
                        ((AlertDialog) clazz.getField("\u0971\u02c9").get(host)).setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", this);
                        ((AlertDialog) clazz.getField("\u0971\u02c9").get(host)).setMessage("Connecting...");
                        ((Dialog) clazz.getField("\u0971\u02c9").get(host)).show();
                        call(clazz.getMethod("\u141d", clazz), null, host);
                        break;
                    case "anonytun.connectionstateconnected":
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

                        if (clazz.getField("\u0971\u02c9").get(host) != null)
                            ((Dialog) clazz.getField("\u0971\u02c9").get(host)).dismiss();

                        call(clazz.getMethod("\uff9f"), host);
                        break;
                    case "anonytun.connectionstatedisconnecting":
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                        // The three status cases differ only in the localized string handed to the
                        // same one-String host method.
                        call(clazz.getDeclaredMethod("\u02cf", String.class), host, host.getString(R.string.stateDisconnecting));
                        break;
                    case "anonytun.connectionstatewaitingnetwork":
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                        call(clazz.getMethod("\u02cf", String.class), host, host.getString(R.string.stateWaitingForNetwork));
                        break;
                    case "anonytun.connectionstatereconnecting":
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                        call(clazz.getMethod("\u02cf", String.class), host, host.getString(R.string.stateReconnecting));
                        break;
                    case "anonytun.connectionstatedisconnected":

                        // Any failure reading or cancelling the Timer, such as a null field, is
                        // swallowed so that the disconnect calls below still run.
                        try {
                            clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                            ((Timer) clazz.getDeclaredField("\u02bb\u02cb").get(host)).cancel();
                        } catch (Exception e) {

                        }
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                        call(clazz.getMethod("\uff9e"), host);
                        call(clazz.getMethod("\u02ce", clazz, boolean.class), null, host, true);

                        if (clazz.getField("\u0971\u02c9").get(host) != null)
                            ((Dialog) clazz.getField("\u0971\u02c9").get(host)).dismiss();


                        break;
                    case "anonytun.connectionstateconnectiontimemillis":
                        // A missing or non-numeric CONNECTION_MESSAGE makes parseLong throw
                        // NumberFormatException, which escapes onReceive.
                        long millis = Long.parseLong(intent.getStringExtra("CONNECTION_MESSAGE"));
                        // Splits the elapsed time across three views. For 3,723,000 ms the hours
                        // are 3723000 / 3600000 = 1, the minutes 62 − 60 = 2 and the seconds 3723
                        // − 3720 = 3. Hours do not wrap at 24 and nothing is zero-padded, so the
                        // views show 1, 2 and 3.
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                        ((TextView) clazz.getDeclaredField("\u02bf\u0971").get(host)).setText(millis / (1000 * 60 * 60) + "");
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                        ((TextView) clazz.getDeclaredField("\u02ca\u02bc").get(host)).setText(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)) + "");
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                        ((TextView) clazz.getDeclaredField("\u02c9\u0971").get(host)).setText(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)) + "");
                        break;
                    case "anonytun.connectionstateconnectionerror":
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                        // Both error toasts join two localized strings with a colon and use the
                        // Context read from the host field, not the context passed to onReceive.
                        Toast.makeText((Context) clazz.getField("\u02ce").get(host),
                                host.getString(R.string.connectionError) + ": " + host.getString(R.string.connectingFailed),
                                Toast.LENGTH_SHORT
                        ).show();
                        break;
                    case "anonytun.connectionstatereconnectionerror":
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                        Toast.makeText((Context) clazz.getField("\u02ce").get(host),
                                host.getString(R.string.connectionError) + ": " + host.getString(R.string.reconnectionFailed),
                                Toast.LENGTH_SHORT
                        ).show();
                        break;
                    case "anonytun.connectionstateconnectionmessage":
                        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                        // Messages are toasted only while this host boolean field is false.
                        if (!clazz.getDeclaredField("\u0971\u02c8").getBoolean(host)) {
                            clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                            Toast.makeText((Context) clazz.getField("\u02ce").get(host), intent.getStringExtra("CONNECTION_MESSAGE"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    @SneakyThrows
    public final void onClick(DialogInterface dialog, int which) {
        Class<?> clazz;

        // run() does its reflective call on a separate thread, so the dialog is dismissed here
        // without waiting for it.
        new Thread(this).start();
        clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        // isShowing is called with no null check, so the dialog field must already be set, as the
        // connecting branch does before wiring this listener.
        if (((Dialog) clazz.getField("\u0971\u02c9").get(host)).isShowing())
            ((Dialog) clazz.getField("\u0971\u02c9").get(host)).dismiss();
    }

    @Override
    @SneakyThrows
    public final void run() {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        call(clazz.getMethod("\u02cb", clazz), null, host);
    }

    public ConnectionStateReceiver(VpnUiController host, byte b) {
        this(host);
    }

    // Rethrows the invoked method's own exception instead of the reflection wrapper
    private static Object call(Method method, Object target, Object... args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            // A failure with no cause, such as an access or argument-mismatch error, is rethrown
            // unchanged.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }
}
