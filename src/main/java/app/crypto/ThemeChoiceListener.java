/*
 * Applies a theme picked from a dialog. Items 0 and 1 are saved as KEY_THEME through the supplied
 * editor and passed to a host method, but only when they differ from the theme saved when the
 * listener was made. The editor is applied on every click, and then the dialog held in a host
 * field is dismissed.
 */
package app.crypto;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class ThemeChoiceListener implements DialogInterface.OnClickListener {
    private VpnUiController host;
    private int savedTheme;
    private SharedPreferences.Editor editor;

    public ThemeChoiceListener(VpnUiController host, int savedTheme, SharedPreferences.Editor editor) {
        this.host = host;
        this.savedTheme = savedTheme;
        this.editor = editor;
    }

    @Override
    @SneakyThrows
    public final void onClick(DialogInterface dialog, int item) {
        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
        switch (item) {
            case 0:
                // Any item other than 0 or 1 changes nothing, though the editor is still applied
                // and the dialog closed.
                if (item != savedTheme) {
                    editor.putInt("KEY_THEME", 0);
                    call(clazz.getDeclaredMethod("\u02cb", int.class), host, 0);
                }
                break;
            case 1:
                if (item != savedTheme) {
                    editor.putInt("KEY_THEME", 1);
                    call(clazz.getMethod("\u02cb", int.class), host, 1);
                }
                break;
        }

        // apply() also commits any edits already queued on the shared editor by whoever created
        // it.
        editor.apply();

        if (clazz.getDeclaredField("\u07f5").get(host) != null)
            ((Dialog) clazz.getField("\u07f5").get(host)).dismiss();
    }

    // Rethrows the invoked method's own exception instead of the reflection wrapper
    private static Object call(Method method, Object target, Object... args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }
}
