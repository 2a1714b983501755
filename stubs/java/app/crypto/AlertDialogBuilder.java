package app.crypto;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the support library's alert dialog, handing on to the platform's. Its controller
 * holds the message and the buttons.
 */
public final class AlertDialogBuilder extends AlertDialog {
    public final DialogController controller = new DialogController(this);

    AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMessage(controller.message);
        super.onCreate(savedInstanceState);
        controller.messageView = (TextView) findViewById(android.R.id.message);
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder build() {
            return new AlertDialogBuilder(context);
        }
    }
}
