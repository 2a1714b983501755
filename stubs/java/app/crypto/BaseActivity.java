package app.crypto;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for the support library's activity base: the action bar is reached as an AppBar.
 */
public class BaseActivity extends Activity {
    public AppBar getAppBar() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new AppBar(actionBar);
    }
}
