/*
 * Runs a VPN connection as an Android service. A bound client calls LocalBinder.connect, which
 * starts a ConnectTask on a pool thread. That task builds a tunnel object through reflection,
 * registers this service as socket protector and builder provider and itself as traffic, event and
 * message listener, then retries until stopped or out of attempts. States go out as broadcasts and
 * as a foreground notification. A connected event starts an ExpiryTimer over the static
 * remainingMillis, and when it finishes, or on revoke or destroy, shutdown sets the tunnel's stop
 * flags and wakes the task waiting on networkLock.
 */
package com.teldelia.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.PrintStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import app.crypto.TunnelServer;
import app.crypto.TunnelServer.ServerRequest;
import crypto.ReflectionLookup;
import app.crypto.VpnBuilderProvider;
import app.crypto.TrafficListener;
import app.crypto.MessageListener;
import app.crypto.EventListener;
import app.crypto.SocketProtector;
import app.crypto.CompletionListener;
import crypto.BroadcastHelper;
import crypto.NotificationHelper;

import org.json.JSONObject;

/**
 * Foreground service to run in background and hold connection
 */

public class AppVpnService extends VpnService implements SocketProtector, VpnBuilderProvider {
    /**
     * Handed to every bound client; the LocalBinder also carries the timerRunning and warned flags
     * that ConnectTask and ExpiryTimer read and write.
     */
    public IBinder binder = new LocalBinder();
    /**
     * Current or last connection task. An AsyncTask can execute only once, so LocalBinder.connect
     * replaces a finished one with a new instance.
     */
    private ConnectTask connectTask;
    /**
     * Static, so totals can be read without a service reference; both counters are zeroed only in
     * onDestroy.
     */
    private static long downloadedBytes = 0;
    private static long uploadedBytes = 0;
    /**
     * The session's one countdown; cancelled in onPostExecute and addTime, and replaced in addTime
     * and onProgressUpdate.
     */
    private static CountDownTimer expiryTimer;
    private ConnectivityReceiver connectivityReceiver;
    private Context context;
    /**
     * Overwritten on every tick by ExpiryTimer and raised by addTime. It survives between
     * connections, so onProgressUpdate resumes from the last tick's value.
     */
    public static volatile long remainingMillis = 0;
    /**
     * Monitor that connect waits on while offline; ConnectivityReceiver and shutdown call
     * notifyAll on it to end the five-second wait early.
     */
    public static final Object networkLock = new Object();
    private Object contextLock = new Object();

    /**
     * Drives one connection session on a pool thread and receives the tunnel's traffic, event and
     * message callbacks.
     */
    public final class ConnectTask extends AsyncTask<ServerRequest, String, String> implements TrafficListener, EventListener, MessageListener {
        private ServerRequest request;
        private Object tunnel;
        private AppVpnService service = AppVpnService.this;
        /**
         * Failed attempts since the last connected event, which zeroes it. With maxRetries 10 the
         * loop allows attempts at counts 0 through 10, so an eleventh failure in a row ends the
         * task and onPostExecute reports a lost connection.
         */
        private int retries = 0;
        private int maxRetries = 10;
        /**
         * Set when an exception ends connect; callers of shutdown clear it afterwards so a
         * deliberate stop is not reported as an error.
         */
        public boolean failed = false;

        private ConnectTask() {
        }

        @Override
        protected final String doInBackground(ServerRequest[] params) {
            return connect(params);
        }

        @Override
        protected final void onPostExecute(String result) {
            // Runs on the main thread after connect returns. It stops the countdown and clears
            // both binder flags so the next session can start a timer and warn again. It then
            // reports disconnected, plus a connection error when failed is set and a reconnection
            // error once retries passed maxRetries.
            super.onPostExecute(result);
            LocalBinder binder = (LocalBinder)AppVpnService.this.binder;
            if (expiryTimer != null) {
                expiryTimer.cancel();
            }
            binder.timerRunning = false;
            binder.warned = false;
            broadcastState("anonytun.connectionstatedisconnected");
            if (failed) {
                broadcastState("anonytun.connectionstateconnectionerror");
            }
            showNotification(R.string.disconnected, 0);
            if (retries > maxRetries) {
                showNotification(R.string.error_connection_lost, 0);
                broadcastState("anonytun.connectionstatereconnectionerror");
            }
        }

        @Override
        protected final void onProgressUpdate(String[] values) {
            super.onProgressUpdate(values);
            LocalBinder binder = (LocalBinder)AppVpnService.this.binder;
            try {
                // A value at or above ten minutes is kept, while zero or anything under ten
                // minutes becomes 600000. Examples: 0 gives 600000, 300000 gives 600000 and 900000
                // gives 900000.
                long milliseconds = (remainingMillis >= 600000 || remainingMillis <= 0) && remainingMillis != 0 ? remainingMillis : 600000;
                // timerRunning is set by the timer's ticks, so a repeated connected event does not
                // start a second countdown.
                if (!binder.timerRunning) {
                    expiryTimer = new ExpiryTimer(binder, milliseconds).start();
                }
            } catch (Exception e) {

            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            broadcastState("anonytun.connectionstateconnecting");
        }

        private String connect(ServerRequest... params) {
            // Kept so onEvent can read the payload of the request.
            this.request = params[0];
            try {
                try {
                    // Creates the tunnel from a class resolved at run time and registers this
                    // service and this task on it. An exception here skips the loop and ends in
                    // the outer catch with failed set.
                    tunnel = ((Class) ReflectionLookup.classFor(8, 4, '\0')).getDeclaredConstructor().newInstance();

                    ((Class) ReflectionLookup.classFor(8, 4, '\0')).getMethod("\u02cf", SocketProtector.class).invoke(tunnel, this.service);

                    ((Class) ReflectionLookup.classFor(8, 4, '\0')).getMethod("\u02ce", VpnBuilderProvider.class).invoke(tunnel, this.service);

                    ((Class) ReflectionLookup.classFor(8, 4, '\0')).getMethod("\u02ce", TrafficListener.class).invoke(tunnel, this);

                    ((Class) ReflectionLookup.classFor(8, 4, '\0')).getMethod("\u02ce", EventListener.class).invoke(tunnel, this);

                    ((Class) ReflectionLookup.classFor(8, 4, '\0')).getMethod("\u02ce", MessageListener.class).invoke(tunnel, this);
                } catch (Throwable e) {
                    throw rethrowCause(e);
                }

                int i = 0;
                // Loops until the tunnel's boolean field that shutdown sets to true is set, the
                // task is cancelled, or retries exceeds maxRetries.
                while (!((Class) ReflectionLookup.classFor(8, 4, '\0')).getField("\u02cb").getBoolean(tunnel) && !this.isCancelled() && retries <= maxRetries) {

                    // Each attempt starts as not failed; only an exception that escapes the loop
                    // sets it.
                    failed = false;

                    // Waiting for a network does not use up retries, because continue skips the
                    // increment below.
                    if (!isNetworkConnected()) {
                        broadcastState("anonytun.connectionstatewaitingnetwork");
                        showNotification(R.string.waiting_for_network, 0);
                        synchronized (networkLock) {
                            // Woken by a network connect, by shutdown, or after five seconds; the
                            // loop condition is then checked again.
                            networkLock.wait(5000);
                        }
                        continue;
                    }

                    try {
                        // Starts the tunnel with the request. The reflection wrapper is unwrapped,
                        // so the catch below sees the tunnel's own exception type.
                        try {
                            ((Class) ReflectionLookup.classFor(8, 4, '\0')).getMethod("\u02ce", ServerRequest.class)
                                    .invoke(tunnel, params[0]);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                    } catch (Exception e) {
                        // When another boolean field of the tunnel is false, a primary server
                        // failure is reported and the relay client held in a static field has its
                        // host name and address cleared before the next attempt.
                        if (!((Class) ReflectionLookup.classFor(8, 4, '\0')).getField("\u02bb").getBoolean(tunnel)) {
                            broadcast("anonytun.connectionstateconnectionmessage", "Failed to connect to primary server");
                            TunnelServer.RelayClient relayClient = (TunnelServer.RelayClient) ((Class) ReflectionLookup.classFor(8, 4, '\0'))
                                    .getField("\u02cf").get(null);
                            relayClient.hostName = "";
                            relayClient.serverAddress = "";
                        }
                        e.printStackTrace(new PrintStream(System.out));
                        // Counts consecutive exceptions within this loop pass.
                        i++;

                        // Only socket errors get the extra handling; any other exception moves
                        // straight on to the retry steps.
                        if (e instanceof SocketTimeoutException || e instanceof SocketException) {
                            if (e instanceof SocketTimeoutException) {
                                broadcast("anonytun.connectionstateconnectionmessage", "Connection Timeout");

                                TunnelServer.RelayClient relayClient = (TunnelServer.RelayClient) ((Class) ReflectionLookup.classFor(8, 4, '\0'))
                                        .getField("\u02cf").get(null);
                                relayClient.hostName = "";
                                relayClient.serverAddress = "";
                            }

                            if (e instanceof SocketException) {
                                broadcast("anonytun.connectionstateconnectionmessage", "Connection Failed");
                            }

                            // i was just incremented, so this runs on every socket error. The
                            // tunnel gets two no-argument calls and the counter starts again at
                            // zero.
                            if (i > 0) {
                                try {
                                    ((Class) ReflectionLookup.classFor(8, 4, '\0')).getMethod("\u02cb")
                                            .invoke(tunnel);

                                    ((Class) ReflectionLookup.classFor(8, 4, '\0')).getMethod("\u02ca")
                                            .invoke(tunnel);
                                } catch (Throwable t) {
                                    throw rethrowCause(t);
                                }
                                i = 0;
                            }
                        }
                    }

                    // Checked again after the attempt, so a stop or cancel during it neither
                    // counts as a retry nor waits the 1.5 s pause.
                    if (((Class) ReflectionLookup.classFor(8, 4, '\0')).getField("\u02cb").getBoolean(this.tunnel) || isCancelled() || retries > maxRetries) {
                        break;
                    }

                    retries++;

                    // Pause of 1.5 s between attempts.
                    Thread.sleep(1500);

                    broadcastState("anonytun.connectionstatereconnecting");
                    showNotification(R.string.reconnecting, 0);
                }
            } catch (Exception e) {
                // Any exception that escapes the loop, including an interrupt during sleep or
                // wait, marks the session failed.
                e.printStackTrace(new PrintStream(System.out));
                failed = true;
            } finally {
                // Runs however the loop ended (stop, cancel, retries used up or error): announces
                // disconnecting, then tears the tunnel down with a no-argument call.
                broadcastState("anonytun.connectionstatedisconnecting");
                if (tunnel != null) {
                    try {
                        ((Class) ReflectionLookup.classFor(8, 4, '\0')).getMethod("\u02cf")
                                .invoke(tunnel);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                }
            }
            // onPostExecute ignores the result.
            return "";
        }

        @Override
        public final void onDownloadBytes(long downloadBytes) {
            // Adds download byte counts. The total is read through getDownloadedBytes and zeroed
            // in onDestroy.
            downloadedBytes += downloadBytes;
        }

        @Override
        public final void onUploadBytes(long uploadBytes) {
            // Adds upload byte counts. The total is read through getUploadedBytes and zeroed in
            // onDestroy.
            uploadedBytes += uploadBytes;
        }

        @Override
        public final void onEvent() {
            // A connected event gives later failures a fresh set of attempts. publishProgress runs
            // onProgressUpdate on the main thread, which starts the countdown.
            this.retries = 0;
            this.publishProgress(null);
            broadcastState("anonytun.connectionstateconnected");

            int flag = 0;
            try {
                // The payload is JSON whose "node" code picks a flag drawable, for example
                // {"node":"de"} gives ic_germany. An unknown code, a missing key or bad JSON
                // leaves flag at 0, which showNotification replaces with the launcher icon.
                JSONObject object = new JSONObject(this.request.payload);
                String serverLocation = object.getString("node");
                switch(serverLocation) {
                    case "ca":
                        flag = R.drawable.ic_canada;
                        break;

                    case "us":
                        flag = R.drawable.ic_united_states;
                        break;

                    case "au":
                        flag = R.drawable.ic_australia;
                        break;

                    case "nl":
                        flag = R.drawable.ic_netherlands;
                        break;

                    case "de":
                        flag = R.drawable.ic_germany;
                        break;

                    case "fr":
                        flag = R.drawable.ic_france;
                        break;

                    case "sg":
                        flag = R.drawable.ic_singapore;
                        break;

                    case "gb":
                        flag = R.drawable.ic_united_kingdom;
                        break;

                    case "ae":
                        flag = R.drawable.ic_united_arab_emirates;
                        break;

                    case "jp":
                        flag = R.drawable.ic_japan;
                        break;

                    default:
                        break;
                }
            } catch (Exception e) { }

            showNotification(R.string.connected, flag);
        }

        @Override
        public final void onMessage(String message) {
            // Tunnel messages reach receivers as the CONNECTION_MESSAGE extra.
            broadcast("anonytun.connectionstateconnectionmessage", message);
        }

        /**
         * Stops the session from any thread. It sets two boolean fields on the tunnel, the first
         * being the one that ends connect's loop, invokes the teardown call, and then wakes a
         * connect that is waiting for a network so it exits without waiting out five seconds. A
         * null tunnel raises a NullPointerException, which is ignored, so the wake-up still
         * happens.
         */
        public final void shutdown() {
            try {
                try {
                    ((Class) ReflectionLookup.classFor(8, 4, '\0')).getField("\u02cb")
                            .setBoolean(this.tunnel, true);

                    ((Class) ReflectionLookup.classFor(8, 4, '\0')).getField("\u02bc")
                            .setBoolean(this.tunnel, true);

                    try {
                        ((Class) ReflectionLookup.classFor(8, 4, '\0')).getMethod("\u02cf").invoke(this.tunnel);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                } catch (NullPointerException ignored) {
                }

                synchronized (AppVpnService.networkLock) {
                    AppVpnService.networkLock.notifyAll();
                }
            } catch (Exception e) {
                throw this.<RuntimeException>sneakyThrow(e);
            }
        }

        // Reflective calls surface the tunnel's own exception instead of the reflection wrapper around it
        private RuntimeException rethrowCause(Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw this.<RuntimeException>sneakyThrow(cause);
            }
            throw this.<RuntimeException>sneakyThrow(thrown);
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A later start command keeps the receiver that the first one registered.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
            // Registered only here and unregistered in onDestroy.
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public boolean protect(Socket socket) {
        // Sockets the tunnel protects bypass the VPN, so the tunnel's own traffic is not routed
        // back into itself.
        return super.protect(socket);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onRevoke() {
        // Runs when VPN permission is withdrawn and from onTransact. It stops the task, clears
        // failed so no error is broadcast, and notifies the context given to setContext, which
        // must implement CompletionListener.
        super.onRevoke();
        if (connectTask != null) {
            connectTask.shutdown();
            connectTask.failed = false;
        }
        ((CompletionListener) ((LocalBinder) binder).getContext()).onDone();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (connectTask != null) {
            connectTask.shutdown();
            connectTask.failed = false;
        }
        ((CompletionListener) ((LocalBinder) binder).getContext()).onDone();
        // Counters are reset only after the task has been told to stop.
        uploadedBytes = 0;
        downloadedBytes = 0;
        // Unregistering a receiver that is not registered throws; that exception is ignored.
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {

        }
        // Removes the foreground notification along with the foreground state.
        stopForeground(true);
    }

    public final class LocalBinder extends Binder {
        boolean warned = false;
        public boolean timerRunning = false;
        public final AppVpnService service = AppVpnService.this;

        /**
         * Returns true only when it starts a task. Example: the first call creates and runs a task
         * and returns true; a call while it runs returns false; a call after it finished gets a
         * new task and returns true.
         */
        public final boolean connect(ServerRequest... request) {
            boolean result = false;
            if (getConnectTask(AppVpnService.this) != null && getConnectTask(AppVpnService.this).getStatus() == AsyncTask.Status.FINISHED) {
                connectTask = null;
            }
            if (getConnectTask(AppVpnService.this) == null) {
                connectTask = new ConnectTask();
            }
            if (getConnectTask(AppVpnService.this).getStatus() == AsyncTask.Status.PENDING) {
                getConnectTask(AppVpnService.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
                result = true;
            }
            return result;
        }

        public final boolean isConnected() {
            // Also true for a pending task and during connecting or reconnecting, so it means a
            // session is in progress rather than a live tunnel.
            return getConnectTask(AppVpnService.this) != null && getConnectTask(AppVpnService.this).getStatus() != AsyncTask.Status.FINISHED;
        }

        public final Context getContext() {
            synchronized (getContextLock(AppVpnService.this)) {
                return context;
            }
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = false;
            // The last transaction code is handled as a revoke; any other code goes to Binder's
            // default handling.
            if (code == IBinder.LAST_CALL_TRANSACTION) {
                onRevoke();
                result = true;
            }
            else {
                result = super.onTransact(code, data, reply, flags);
            }
            return result;
        }

        /**
         * Restarts the countdown from the extended time, capped at 24 hours (86,400,000 ms).
         * Examples: 600,000 left plus 3,600,000 gives 4,200,000; 86,000,000 plus 1,000,000 is cut
         * to 86,400,000. A countdown must already exist, because it is cancelled first.
         */
        public final void addTime(long millis) {
            expiryTimer.cancel();
            timerRunning = false;
            remainingMillis += millis;
            if (remainingMillis > (1000 * 60 * 60 * 24)) {
                remainingMillis = (1000 * 60 * 60 * 24);
            }
            if (!timerRunning) {
                expiryTimer = new ExpiryTimer(this, remainingMillis).start();
            }
        }
    }

    public final class ConnectivityReceiver extends BroadcastReceiver {
        private AppVpnService service;

        public ConnectivityReceiver() {
            this.service = AppVpnService.this;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    try {
                        NetworkInfo info = ((ConnectivityManager) this.service.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Only a connected network wakes the waiting connect; losing a network is
                        // noticed by the loop's own isNetworkConnected check.
                        if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                            synchronized (AppVpnService.networkLock) {
                                AppVpnService.networkLock.notifyAll();
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;

            }
        }
    }

    private synchronized void broadcastState(String connectingStatus) {
        broadcast(connectingStatus, null);
    }

    /**
     * Every state goes out under the one action "anonytun.connectionstate", with the state in
     * CONNECTION_STATE and an optional text in CONNECTION_MESSAGE.
     */
    public final void broadcast(String action, String extra) {
        BroadcastHelper broadcastHelper = BroadcastHelper.getInstance(this);
        Intent intent = new Intent("anonytun.connectionstate");
        intent.putExtra("CONNECTION_STATE", action);
        if (extra != null) {
            intent.putExtra("CONNECTION_MESSAGE", extra);
        }
        broadcastHelper.send(intent);
    }

    private void showNotification(int message, int flag) {
        int choice = notificationChoice(this);
        // Choice 2 never shows a notification, and choice 1 drops it on disconnect or lost
        // connection. In either case the service leaves the foreground and the expiry warning (id
        // 9201) is also removed.
        if (choice == 2 || choice == 1 && (message == R.string.disconnected || message == R.string.error_connection_lost)) {
            stopForeground(true);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(9201);
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel whose id already exists adds no
        // second channel, so this repeats safely on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "48998";
            CharSequence channelName = getText(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
            notificationChannel.canShowBadge();
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = new NotificationHelper.Builder(this, "48998")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), flag == 0 ? R.mipmap.ic_launcher : flag))
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(getString(message))
                .setWhen(System.currentTimeMillis())
                .setContentTitle("Savage VPN")
                .setContentText(getString(message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();

        // Every call uses id 48998, so each new state replaces the previous foreground
        // notification.
        startForeground(48998, notification);
    }

    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /** The screen's notification choice (KEY_NOTIFICATION_INDEX_1): 0 always, 1 while connected, 2 never. */
    static int notificationChoice(Context context) {
        return context.getSharedPreferences("settings", MODE_PRIVATE).getInt("KEY_NOTIFICATION_INDEX_1", 0);
    }

    public static ConnectTask getConnectTask(AppVpnService service) {
        return service.connectTask;
    }

    /**
     * Stores the object that onRevoke and onDestroy notify as a CompletionListener, and returns
     * it.
     */
    public static Context setContext(AppVpnService service, Context context) {
        service.context = context;
        return context;
    }

    public static Object getContextLock(AppVpnService service) {
        return service.contextLock;
    }

    public static long getDownloadedBytes() {
        return downloadedBytes;
    }

    public static long getUploadedBytes() {
        return uploadedBytes;
    }

    @Override
    public final VpnService.Builder createBuilder() {
        return new VpnService.Builder();
    }
}
