package app.crypto;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the support library's handler on a given looper.
 */
public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
