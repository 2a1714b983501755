/*
 * Final view over BaseView with no added behavior; the one-argument constructor passes null
 * attributes for creation from code.
 */
package app.crypto;

import android.content.Context;
import android.util.AttributeSet;

public final class CustomView extends BaseView {
    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
