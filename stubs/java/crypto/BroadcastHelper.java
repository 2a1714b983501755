package crypto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's local broadcast manager: intents go only to the receivers
 * registered here, on the main thread, in the order they were sent.
 */
public final class BroadcastHelper {
    private static BroadcastHelper instance;
    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();

    private BroadcastHelper(Context appContext) {
        this.appContext = appContext;
    }

    /** One helper for each application (a new one when the application is new). */
    public static synchronized BroadcastHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new helper replaces the old one whenever the application context differs, whereas
        // LocalBroadcastManager keeps its first instance for the process.
        if (instance == null || instance.appContext != appContext) {
            instance = new BroadcastHelper(appContext);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        registrations.add(new Registration(receiver, filter));
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        registrations.removeIf(registration -> registration.receiver == receiver);
    }

    /**
     * Receivers are matched only when the posted runnable runs, not at send as in sendBroadcast,
     * and nothing returns whether any matched.
     */
    public void send(final Intent intent) {
        handler.post(() -> {
            List<Registration> matching = new ArrayList<>();
            synchronized (this) {
                for (Registration registration : registrations) {
                    if (registration.filter.match(appContext.getContentResolver(), intent, false, "BroadcastHelper") >= 0) {
                        matching.add(registration);
                    }
                }
            }
            for (Registration registration : matching) {
                registration.receiver.onReceive(appContext, intent);
            }
        });
    }

    private static final class Registration {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Registration(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }
}
