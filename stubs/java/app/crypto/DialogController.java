package app.crypto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.widget.TextView;

/**
 * Stand-in for the support library's alert controller: the message, its view once shown, and the
 * buttons, handed on to the platform dialog.
 */
public final class DialogController {
    private final AlertDialog dialog;
    public CharSequence message;
    public TextView messageView;

    DialogController(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message message) {
        if (listener == null) {
            dialog.setButton(whichButton, text, message);
        } else {
            dialog.setButton(whichButton, text, listener);
        }
    }
}
