/*
 * A TaskCallback that, after the base onStart, makes the given LinearLayout visible; the host is
 * stored but not used.
 */
package app.crypto;

import android.view.View;
import android.widget.LinearLayout;

public final class ShowLayoutTask extends TaskCallback {
    private LinearLayout container;
    private VpnUiController host;

    public ShowLayoutTask(VpnUiController host, LinearLayout container) {
        super();
        this.host = host;
        this.container = container;
    }

    @Override
    public final void onStart() {
        super.onStart();
        container.setVisibility(View.VISIBLE);
    }
}
