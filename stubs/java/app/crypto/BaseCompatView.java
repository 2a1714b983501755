package app.crypto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for a support-library view base class.
 */
public class BaseCompatView extends View {
    public BaseCompatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
