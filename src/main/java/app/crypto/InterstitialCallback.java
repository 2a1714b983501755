/*
 * Drives the interstitial: once ready it is shown after the activity's spinner delay, and on
 * dismissal any dialog is closed and the activity finishes with result code 1, without preloading
 * another.
 */
package app.crypto;

import android.content.Intent;

final class InterstitialCallback extends TaskCallback {
    private RewardAdActivity activity;
    
    InterstitialCallback(RewardAdActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onAdReady() {
        activity.showAdAfterDelay(activity.interstitialAd);
    }
    
    @Override
    public final void onDismissed() {
        super.onDismissed();
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Intent intent = new Intent();
        activity.setResult(1, intent);
        activity.finish();
    }
}
