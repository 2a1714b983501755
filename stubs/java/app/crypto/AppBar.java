package app.crypto;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar, handing on to the platform's.
 */
public final class AppBar {
    private final ActionBar actionBar;

    AppBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUp(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
