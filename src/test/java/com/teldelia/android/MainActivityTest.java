/*
 * Checks what a fresh launch shows: the status reads Disconnected, the connect button exists and
 * no toast appears. Unlike the hosted tests, it starts no server and sets no server setting.
 */
package com.teldelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheDisconnectedScreen() {
        new VpnHost();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Disconnected", ((TextView) activity.findViewById(R.id.statusText)).getText().toString());
        assertNotNull(activity.findViewById(R.id.connectButton));
        // Nobody asked for time: no ad for it is loaded and no failure is told.
        assertNull(ShadowToast.getLatestToast());
    }
}
