/*
 * Handles a click by closing the current dialog and opening a "Get More Time" notice built with
 * AlertDialogBuilder, which Back and outside taps cannot close. Its OK button closes the notice
 * and shows a long toast advising a reconnect. The Context for both comes from a host field read
 * through the class that ClassLookup resolves.
 */
package app.crypto;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import lombok.SneakyThrows;

public final class GetMoreTimeClickListener implements DialogInterface.OnClickListener {
    final VpnUiController host;

    public GetMoreTimeClickListener(VpnUiController host) {
        this.host = host;
    }

    @Override
    @SneakyThrows
    public final void onClick(final DialogInterface dialog, int pos) {
        // The clicked dialog is closed first, so only the new notice is left open.
        dialog.dismiss();

        Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');

        Context context = (Context) clazz.getField("\u02ce").get(host);
        final AlertDialogBuilder d = new AlertDialogBuilder.Builder(context).build();
        d.setTitle("Get More Time");
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        DialogController controller = d.controller;
        // The text is stored on the controller and also pushed to its message view when that view
        // already exists; otherwise only the stored value is set.
        controller.message = "To get more time later, click on 'GET MORE TIME' button.";
        if (controller.messageView != null) {
            controller.messageView.setText("To get more time later, click on 'GET MORE TIME' button.");
        }
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            @SneakyThrows
            public final void onClick(DialogInterface dialog, int which) {
                d.dismiss();

                Class<?> clazz = (Class<?>) ClassLookup.lookup(4, 4, '\u835c');
                Toast.makeText((Context) clazz.getField("\u02ce").get(host), "If not working, Disconnect VPN and Connect again Or Try other Countries.", Toast.LENGTH_LONG).show();
            }
        };
        d.controller.setButton(DialogInterface.BUTTON_POSITIVE, "OK", okListener, null);
        d.show();
    }
}
