/*
 * Runs ServiceBinder.ServiceBindHelper under Robolectric. An explicit intent to the app's own
 * AppVpnService binds and is recorded by the shadow application. An intent aimed at an installed
 * package flagged as stopped is refused and adds no connection.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceBindHelperTest {
    @Test
    public void bindsAnExplicitIntentAndRefusesAStoppedPackage() {
        Application application = RuntimeEnvironment.getApplication();
        ServiceBinder.ConnectionWaiter connection = new ServiceBinder.ConnectionWaiter();
        Intent own = new Intent().setComponent(new ComponentName(application, "com.teldelia.android.AppVpnService"));
        // The last argument 0 is the bind flags. The shadow application then holds exactly one
        // bound connection.
        assertTrue(ServiceBinder.ServiceBindHelper.getInstance().bindService(application, own, connection, 0));
        assertEquals(1, shadowOf(application).getBoundServiceConnections().size());

        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "org.example.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = stopped.packageName;
        // FLAG_STOPPED is the only thing set beyond the package name. The count staying at 1 below
        // shows that the refused bind made no connection.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(application.getPackageManager()).installPackage(stopped);
        Intent other = new Intent().setComponent(new ComponentName(stopped.packageName, "org.example.stopped.Service"));
        assertFalse(ServiceBinder.ServiceBindHelper.getInstance().bindService(application, other, new ServiceBinder.ConnectionWaiter(), 0));
        assertEquals(1, shadowOf(application).getBoundServiceConnections().size());
    }
}
