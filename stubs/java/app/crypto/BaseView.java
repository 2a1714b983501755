package app.crypto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for a support-library view base class.
 */
public class BaseView extends View {
    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
