package app.crypto;

import android.content.Context;

/**
 * Stand-in for the support library's colour helper.
 */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int id) {
        // Always calls Context.getColor; the support helper uses Resources.getColor below API 23.
        return context.getColor(id);
    }
}
