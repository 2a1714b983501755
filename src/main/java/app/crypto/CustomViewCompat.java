/*
 * Final view over BaseCompatView with no added behavior; the one-argument constructor passes null
 * attributes for creation from code.
 */
package app.crypto;

import android.content.Context;
import android.util.AttributeSet;

public final class CustomViewCompat extends BaseCompatView {
    public CustomViewCompat(Context context) {
        this(context, null);
    }

    public CustomViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
