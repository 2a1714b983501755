/*
 * Answers the completion callback by handing its work to runOnUiThread, so the cancel and the
 * following call run on the UI thread, in that order.
 */
package com.teldelia.android;

import app.crypto.CompletionListener;
import app.crypto.VpnUiController;

/**
 * The launcher activity: the main screen, told by the service when the connection ends.
 */
public class MainActivity extends VpnUiController implements CompletionListener {
    @Override
    public void onDone() {
        runOnUiThread(() -> {
            if (ʻˋ != null) {
                ʻˋ.cancel();
            }
            ﾞ();
        });
    }
}
