package app.crypto;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view (see AdFactory: it fills only for a test, and then shows a
 * plain grey strip of its size).
 */
public final class BannerAdView extends View {
    private TaskCallback listener = new TaskCallback() { };
    private BannerSize size = BannerSize.STANDARD;
    private String adUnitId;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        // The id is kept but never read, so any id, even null, loads the same way.
        this.adUnitId = adUnitId;
    }

    public void setAdListener(TaskCallback listener) {
        this.listener = listener;
    }

    public void loadAd(AdLoadRequest request) {
        AdFactory.post(() -> {
            if (AdFactory.fills()) {
                float density = getResources().getDisplayMetrics().density;
                setMinimumHeight((int) (size.height * density));
                setBackgroundColor(Color.LTGRAY);
                listener.onAdReady();
                listener.onStart();
            } else {
                listener.onError(AdFactory.ERROR_NO_FILL);
            }
        });
    }
}
