/*
 * Counts down a session's remaining time in one-second ticks for AppVpnService. Each tick marks
 * the binder's timer as running, saves the time left in AppVpnService.remainingMillis and
 * broadcasts it, and near the end shows a warning once. When the countdown finishes it shuts down
 * the current ConnectTask, which ends the connection. The binder supplies the service and the
 * timerRunning and warned flags shared with ConnectTask and addTime.
 */
package com.teldelia.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.CountDownTimer;

import crypto.NotificationHelper;

final class ExpiryTimer extends CountDownTimer {
    private AppVpnService.LocalBinder binder;

    ExpiryTimer(AppVpnService.LocalBinder binder, long millis) {
        // One tick per 1000 ms.
        super(millis, 1000);
        this.binder = binder;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        binder.timerRunning = true;
        // Saved so that addTime and a later connection resume from this value.
        AppVpnService.remainingMillis = millisUntilFinished;
        binder.service.broadcast("anonytun.connectionstateconnectiontimemillis", String.valueOf(millisUntilFinished));
        // Warns once at four minutes (240000 ms) left, unless notifications are off. warned is
        // cleared in onPostExecute, so the next connection can warn again.
        if (millisUntilFinished <= 240000 && !binder.warned && AppVpnService.notificationChoice(binder.service) != 2) {
            Context context = binder.service;
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "9201";
                CharSequence channelName = context.getText(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                notificationChannel.canShowBadge();
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            Notification notification = new NotificationHelper.Builder(context, "9201")
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 })
                    .setContentTitle("Timer running out!")
                    .setContentText("Click here to get more time.")
                    .setTicker("Savage VPN will disconnect soon. Please get more time now!")
                    .setContentIntent(contentIntent)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .build();

            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Same id that showNotification cancels when notifications are switched off.
            notificationManager.notify(9201, notification);
            binder.warned = true;
        }

    }

    @Override
    public final void onFinish() {
        if (AppVpnService.getConnectTask(binder.service) != null) {
            AppVpnService.getConnectTask(binder.service).shutdown();
            // Clearing failed makes onPostExecute report a plain disconnect, not an error.
            AppVpnService.getConnectTask(binder.service).failed = false;
        }
        // Lets the next connected event start a new countdown.
        binder.timerRunning = false;
    }
}
