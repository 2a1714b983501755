package com.teldelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheDisconnectedScreen() {
        new VpnHost();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Disconnected", ((TextView) activity.findViewById(R.id.statusText)).getText().toString());
        assertNotNull(activity.findViewById(R.id.connectButton));
    }
}
