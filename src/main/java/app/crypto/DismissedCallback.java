/*
 * Reacts to the video ad being dismissed: closes any showing dialog, starts loading the next video
 * ad, and finishes the activity with result code 1.
 */
package app.crypto;

import android.content.Intent;

final class DismissedCallback extends TaskCallback {
    private RewardAdActivity activity;
    
    DismissedCallback(RewardAdActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDismissed() {
        super.onDismissed();
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.loadVideoAd(activity.videoAd);
        Intent intent = new Intent();
        activity.setResult(1, intent);
        activity.finish();
    }
}
