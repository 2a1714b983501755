/*
 * A TimerTask whose each run posts work to the UI thread of the host's MainActivity. That work
 * passes the service's downloaded and uploaded byte totals to two host methods and hides the menu
 * item with id remainingTime once. A boolean host field records the hiding so that later runs skip
 * the menu lookup.
 */
package app.crypto;

import android.view.Menu;
import android.view.MenuItem;

import com.teldelia.android.AppVpnService;
import com.teldelia.android.MainActivity;
import com.teldelia.android.R;

import java.lang.reflect.Method;
import java.util.TimerTask;

import lombok.SneakyThrows;

public final class MenuUpdateTask extends TimerTask {
    final VpnUiController host;

    public MenuUpdateTask(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void run() {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        ((MainActivity) clazz.getField("\u02ce").get(host)).runOnUiThread(new Runnable() {
            @Override
            @SneakyThrows
            public final void run() {

                // Any NullPointerException in this block, such as one from a missing menu item, is
                // swallowed and ends this run's update.
                try {
                    Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                    call(clazz.getMethod("\u02ce", clazz), null, host);

                    call(clazz.getMethod("\u02ce", long.class), host, AppVpnService.getDownloadedBytes());

                    call(clazz.getMethod("\u02ce", clazz), null, host);

                    call(clazz.getMethod("\u0971", long.class), host, AppVpnService.getUploadedBytes());
                    boolean hasTimerMenuItem = clazz.getDeclaredField("\u0971\u0640").getBoolean(host);

                    // Hiding waits until the menu field is set; until then the flag stays false
                    // and every run retries.
                    if (!hasTimerMenuItem) {
                        if (clazz.getDeclaredField("\u02ca").get(host) != null) {
                            Menu menu = (Menu) clazz.getField("\u02ca").get(host);
                            MenuItem timerItem = menu.findItem(R.id.remainingTime);
                            timerItem.setVisible(false);
                            clazz.getField("\u0971\u0640").setBoolean(host, true);
                        }
                    }
                } catch (NullPointerException ignored) {
                }
            }
        });
    }

    // Rethrows the invoked method's own exception instead of the reflection wrapper
    private static Object call(Method method, Object target, Object... args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }
}
