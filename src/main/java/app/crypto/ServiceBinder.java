/*
 * Groups Android service-binding helpers around a holder of a BinderConfig and an extras Bundle.
 * ServiceBindHelper is a lazily created singleton that checks the target package against
 * PackageFilter before calling Context.bindService. ConnectionWaiter queues binders delivered by
 * the system so another thread can block for them. HandlerExecutor runs tasks on a Looper's
 * thread, and StyleableIds pairs an attribute array with named indexes into it.
 */
package app.crypto;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceBinder {
    private final BinderConfig config;
    private final Bundle extras;

    public ServiceBinder(BinderConfig config, Bundle extras) {
        this.config = config;
        this.extras = extras;
    }

    /**
     * Each index constant names a position in attributeIds, which holds 13 entries, so valid
     * indexes run from 0 through 12.
     */
    public static final class StyleableIds {
        public static final int[] attributeIds;
        public static final int indexThree = 3;
        public static final int indexSeven = 7;
        public static final int indexSix = 6;
        public static final int indexFive = 5;
        public static final int indexTen = 10;
        public static final int indexFour = 4;
        public static final int indexNine = 9;
        public static final int indexTwo = 2;
        public static final int indexEight = 8;
        public static final int indexOne = 1;
        public static final int indexTwelve = 12;
        public static final int indexZero = 0;
        public static final int indexEleven = 11;

        static {
            attributeIds = new int[]{16843071, 16843072, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138,
                                       2130903139, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207};
        }
    }

    public static class HandlerExecutor implements Executor {
        private Handler handler;

        public HandlerExecutor() {
        }

        /**
         * execute posts through the handler created here, so runnables run on the given looper's
         * thread in the order they were posted.
         */
        public HandlerExecutor(Looper looper) {
            handler = new LooperHandler(looper);
        }

        @Override
        public void execute(final Runnable runnable) {
            handler.post(runnable);
        }

        public void init() {
        }
    }

    public static final class ServiceBindHelper {
        private static final Object lock = new Object();
        /**
         * volatile makes the fully constructed instance visible to threads that read it outside
         * the lock.
         */
        private static volatile ServiceBindHelper instance;
        private final List<String> firstList = Collections.emptyList();
        private final List<String> secondList = Collections.emptyList();
        private final List<String> thirdList = Collections.emptyList();
        private final List<String> fourthList = Collections.emptyList();

        private ServiceBindHelper() {
        }

        /**
         * The unlocked check skips synchronization once the instance exists, and the second check
         * inside the lock stops two racing threads from each creating one.
         */
        public static ServiceBindHelper getInstance() {
            if (instance == null) {
                synchronized (lock) {
                    if (instance == null) {
                        instance = new ServiceBindHelper();
                    }
                }
            }
            return instance;
        }

        // Refuses to bind when the target component's package is blocked.
        public final boolean bindServiceSafely(final Context context, final String callerName,
                                               final Intent intent, final ServiceConnection connection, final int flags) {
            // An intent without an explicit component yields null here, so no package check is
            // made and the bind goes ahead.
            final ComponentName component = intent.getComponent();
            final boolean blocked = component != null && PackageFilter.isBlocked(context, component.getPackageName());
            // The && short-circuits, so a blocked package returns false without calling
            // bindService; otherwise the result is what bindService reports, such as false when no
            // matching service is found.
            return !blocked && context.bindService(intent, connection, flags);
        }

        public final boolean bindService(final Context context, final Intent intent,
                                         final ServiceConnection connection, final int flags) {
            // Passes the context's runtime class name as the caller name and applies the same
            // package check.
            return bindServiceSafely(context, context.getClass().getName(), intent, connection, flags);
        }

        @SuppressLint("UntrackedBindService")
        public final void unbindService(final Context context, final ServiceConnection connection) {
            context.unbindService(connection);
        }
    }

    public static final class PackageUtil {
    }

    public static final class ConnectionWaiter implements ServiceConnection {
        /**
         * Each connection callback adds its binder here, so a caller on another thread can block
         * on take until the binder arrives.
         */
        public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
        public boolean connected = false;

        @Override
        public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
            binders.add(binder);
        }

        /**
         * A disconnect leaves the queue untouched, so a binder already queued may belong to a
         * service that has since gone away.
         */
        @Override
        public final void onServiceDisconnected(final ComponentName componentName) {
        }
    }
}
