package app.crypto;

import android.content.DialogInterface;

/**
 * Cancelling the video-loading dialog stops the run of videos.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    private final ButtonClickListener listener;

    ProgressCancelListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        RewardAdActivity.setRemainingLoads(listener.activity, 0);
    }
}
