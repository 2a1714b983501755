/*
 * Handles taps on the six ad buttons. The index set at construction picks the path: 1 shows the
 * ready video ad or loads the interstitial behind a spinner, while 2 to 6 start a run of rewarded
 * videos that the activity's counters and progressDialog track through the ad callbacks.
 */
package app.crypto;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final RewardAdActivity activity;
    private int index;

    ButtonClickListener(RewardAdActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            default:
                // Counters are cleared so an earlier, cancelled run can't leak into the result
                // check in playNextOrFinish.
                RewardAdActivity.setRemainingLoads(activity, 0);
                activity.totalLoads = 0;
                RewardAdActivity.setCompletedLoads(activity, 0);
                // Index 2 to 6 maps to runs of 1, 2, 10, 15 or 20 videos; index 4 reads element 2,
                // a run of 10.
                RewardAdActivity.setRemainingLoads(activity, new int[]{1, 2, 10, 15, 20}[this.index - 2]);
                activity.totalLoads = activity.remainingLoads;
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.setCanceledOnTouchOutside(false);
                // Cancel and back both end in cancel(), which runs ProgressCancelListener.
                activity.progressDialog.setCancelable(true);
                activity.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                activity.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
                activity.progressDialog.setMessage(new StringBuilder().append("Loading video ").append(activity.totalLoads - activity.remainingLoads + 1).append("/").append(activity.totalLoads).append(" please wait...\n\nDon't stop the video process, because time won't be extended.").toString());
                activity.progressDialog.show();
                // A ready ad shows at once; otherwise RewardedAdListener.onLoaded shows it after
                // loading while remainingLoads is positive.
                if (activity.rewardedAd.isLoaded()) {
                    activity.rewardedAd.show();
                } else {
                    activity.loadRewardedAd(activity.rewardedAd);
                }
                break;
            case 1:
                // Otherwise the interstitial is loaded and InterstitialCallback shows it once
                // ready.
                if (activity.videoAd.isLoaded()) {
                    activity.showAdAfterDelay(activity.videoAd);
                } else {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    activity.progressDialog.setCanceledOnTouchOutside(false);
                    // Back can't close this dialog, so Cancel, handled by this object's dialog
                    // onClick, is the only early exit.
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", this);
                    activity.progressDialog.setMessage("Loading ad please wait...");
                    activity.progressDialog.show();
                    activity.loadVideoAd(activity.interstitialAd);
                }
                break;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
