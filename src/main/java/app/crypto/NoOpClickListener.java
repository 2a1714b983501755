/*
 * A dialog click listener that does nothing; the host passed to the constructor is stored but
 * never read.
 */
package app.crypto;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    private VpnUiController host;

    public NoOpClickListener(VpnUiController host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
