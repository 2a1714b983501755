/*
 * A TaskCallback that makes a host view visible when the task starts and sets it to GONE on an
 * error, removing it from layout.
 */
package app.crypto;

import android.view.View;

import lombok.SneakyThrows;

public final class VisibilityTask extends TaskCallback {
    private VpnUiController host;

    public VisibilityTask(VpnUiController host) {
        super();
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onStart() {
        super.onStart();
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        // Visibility is set only when not already VISIBLE, whereas onError sets GONE without
        // checking.
        if (((View) clazz.getField("\u141d").get(host)).getVisibility() != View.VISIBLE)
            ((View) clazz.getField("\u141d").get(host)).setVisibility(View.VISIBLE);
    }

    @Override
    @SneakyThrows
    public final void onError(int errorCode) {
        super.onError(errorCode);
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        ((View) clazz.getDeclaredField("\u141d").get(host)).setVisibility(View.GONE);
    }
}
