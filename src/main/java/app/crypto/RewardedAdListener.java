/*
 * Passes rewarded-video events to the activity: a load shows the ad while a run is active, each
 * reward counts one completed video, and completion or error code 3 advances the run, while other
 * errors end it.
 */
package app.crypto;

import android.widget.Toast;

final class RewardedAdListener implements RewardVideoListener {
    private RewardAdActivity activity;
    private RewardVideoAd rewardedAd;

    RewardedAdListener(RewardAdActivity activity, RewardVideoAd rewardedAd) {
        this.activity = activity;
        this.rewardedAd = rewardedAd;
    }
    
    @Override
    public final void onStarted() {
    }
    
    @Override
    public final void onLoaded() {
        // remainingLoads is zeroed when a run ends with an error, so an ad that finishes loading
        // later is not shown.
        if (activity.remainingLoads > 0) {
            rewardedAd.show();
        }
    }
    
    @Override
    public final void onRewarded(TaskResult reward) {
        RewardAdActivity.setCompletedLoads(activity, activity.completedLoads + 1);
    }
    
    @Override
    public final void onOpened() {
    }
    
    @Override
    public final void onClosed() {
    }
    
    @Override
    public final void onCompleted() {
        activity.playNextOrFinish(rewardedAd);
    }
    
    @Override
    public final void onFailed(int errorCode) {
        if (errorCode == 3) {
            activity.playNextOrFinish(rewardedAd);
            RewardAdActivity.setCompletedLoads(activity, activity.completedLoads + 1);
        } else {
            // Zeroing the count stops onLoaded from showing further ads; the activity stays open
            // so the user can try again.
            RewardAdActivity.setRemainingLoads(activity, 0);
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, "Error occurred, try again...", Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public final void onDismissed() {
    }
}
