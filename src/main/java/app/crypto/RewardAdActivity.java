/*
 * Hosts the ad screen and returns a result code to the caller. onCreate wires six buttons to
 * ButtonClickListener, builds the banner, video and interstitial ads with their callbacks, and
 * preloads a rewarded ad; onResume reloads the banner and video. Rewarded runs are counted in
 * remainingLoads, totalLoads and completedLoads, which the listeners update and playNextOrFinish
 * reads to pick the result. Ad unit IDs and request entries come from decryptString, whose table
 * and key the static initializer sets before it decodes anything.
 */
package app.crypto;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teldelia.android.R;

import java.io.PrintStream;

public class RewardAdActivity extends BaseActivity {
    private LinearLayout adContainer;
    private BannerAdView bannerAd;
    ConnectionTimer videoAd;
    ConnectionTimer interstitialAd;
    RewardVideoAd rewardedAd;
    /**
     * Videos still to finish in the current rewarded run; the run keeps going while this is
     * positive.
     */
    int remainingLoads = 0;
    /**
     * Size of the current run, used for the x/N progress text and the final comparison.
     */
    int totalLoads = 0;
    /**
     * Videos counted as done, raised by RewardedAdListener on each reward and on error code 3.
     */
    int completedLoads = 0;
    /**
     * Dialog for the current load, replaced by ButtonClickListener and closed by the callbacks; it
     * is null until the first dialog is created.
     */
    ProgressDialog progressDialog;
    
    private static String bannerUnitId;
    private static String videoUnitId;
    private static String interstitialUnitId;
    private static String rewardedUnitId;

    /**
     * These static setters let the listener classes write the counters; each returns the value it
     * stored.
     */
    public static int setRemainingLoads(RewardAdActivity activity, int value) {
        activity.remainingLoads = value;
        return value;
    }

    public static int setCompletedLoads(RewardAdActivity activity, int value) {
        activity.completedLoads = value;
        return value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_ad);
        AppBar appBar = getAppBar();
        if (appBar != null) {
            appBar.setDisplayHomeAsUp(true);
        }
        Bundle bundle = getIntent().getExtras();
        // Stays 1, which updateHeaderColor turns into the red header, when reading the extra
        // throws, since the exception is swallowed.
        int colorIndex = 1;
        try {
            colorIndex = bundle.getInt(decryptString(getApplicationInfo().targetSdkVersion - 29, (char) (getResources().getString(2131689576).substring(0, 17).length() - 17), getApplicationInfo().targetSdkVersion - 24).intern());
        } catch (Exception ignored) {
        }
        updateHeaderColor(colorIndex);
        adContainer = findViewById(R.id.adContainerLinearLayout);
        View[] videoAdButtons = {findViewById(R.id.video1AdButton), findViewById(R.id.video2AdButton), findViewById(R.id.video3AdButton),
                findViewById(R.id.video4AdButton), findViewById(R.id.video5AdButton), findViewById(R.id.video6AdButton)};
        // Button i gets index i + 1, so the first button takes the video/interstitial path and the
        // other five start rewarded runs of 1 to 20 videos.
        for (int i = 0; i < videoAdButtons.length; i++) {
            videoAdButtons[i].setOnClickListener(new ButtonClickListener(this, i + 1));
        }
        bannerAd = new BannerAdView(this);
        bannerAd.setAdSize(BannerSize.STANDARD);
        bannerAd.setAdUnitId(bannerUnitId);
        adContainer.addView(bannerAd);
        videoAd = new ConnectionTimer(this);
        videoAd = new ConnectionTimer(this);
        videoAd.delegate.setAdUnitId(videoUnitId);
        videoAd.delegate.setAdListener(new DismissedCallback(this));
        interstitialAd = new ConnectionTimer(this);
        interstitialAd = new ConnectionTimer(this);
        interstitialAd.delegate.setAdUnitId(interstitialUnitId);
        interstitialAd.delegate.setAdListener(new InterstitialCallback(this));
        RewardVideoAd ad = AdFactory.getInstance().getRewardedAd(this);
        ad.setListener(new RewardedAdListener(this, ad));
        rewardedAd = ad;
        // Loaded here so a rewarded tap can find it ready; its onLoaded shows nothing until a run
        // sets remainingLoads.
        loadRewardedAd(rewardedAd);
        Toast.makeText(this, decryptString(getResources().getString(2131689575).substring(0, 21).length() - 16, (char) (getApplicationInfo().targetSdkVersion - 29), getResources().getString(2131689576).substring(0, 17).codePointAt(12) - 22).intern(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen requests a fresh banner and, unless one
        // is already loading, a video ad.
        loadBannerAd(bannerAd);
        loadVideoAd(videoAd);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    /**
     * The load and show methods are synchronized on the activity, so calls from listeners and
     * lifecycle methods don't interleave.
     */
    synchronized void loadBannerAd(BannerAdView bannerAd) {
        AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
        String first = decryptString(getApplicationInfo().targetSdkVersion + 55, (char) (getResources().getString(2131689576).substring(0, 17).length() - 17), getResources().getString(2131689575).substring(0, 21).codePointAt(11) - 84).intern();
        builder.entries.add(first);
        String second = decryptString(getResources().getString(2131689575).substring(0, 21).length() + 95, (char) (getPackageName().codePointAt(10) + 27243), getResources().getString(2131689575).substring(0, 21).codePointAt(2) - 80).intern();
        builder.entries.add(second);
        bannerAd.loadAd(new AdLoadRequest(builder, (byte) 0));
    }

    synchronized void loadVideoAd(ConnectionTimer videoAd) {
        AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
        String first = decryptString(getPackageName().length() + 63, (char) (getResources().getString(2131689575).substring(0, 21).codePointAt(1) - 97), getApplicationInfo().targetSdkVersion + 3).intern();
        builder.entries.add(first);
        String second = decryptString(getApplicationInfo().targetSdkVersion + 87, (char) (getResources().getString(2131689575).substring(0, 21).codePointAt(4) + 27263), getApplicationInfo().targetSdkVersion + 3).intern();
        builder.entries.add(second);
        AdLoadRequest request = new AdLoadRequest(builder, (byte) 0);
        // Only start a new load when none is in progress
        if (!videoAd.isLoading()) {
            videoAd.delegate.loadAd(request.payload);
        }
    }
    
    synchronized void loadRewardedAd(RewardVideoAd rewardedAd) {
        // Reads the static unit ID set at class load; rewarded requests pass it on each call,
        // whereas the video and interstitial IDs were set on their delegates in onCreate.
        String rewardedUnitId = this.rewardedUnitId;
        AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
        String first = decryptString(getResources().getString(2131689576).substring(0, 17).length() + 67, (char) (getPackageName().length() - 21), getResources().getString(2131689576).substring(0, 17).codePointAt(7) - 82).intern();
        builder.entries.add(first);
        String second = decryptString(getResources().getString(2131689574).substring(0, 10).length() + 106, (char) (getApplicationInfo().targetSdkVersion + 27332), getPackageName().length() + 11).intern();
        builder.entries.add(second);
        rewardedAd.loadAd(rewardedUnitId, new AdLoadRequest(builder, (byte) 0));
    }
    
    /**
     * Shows a non-cancelable spinner for 2500 ms, then dismisses it and shows the ad. The
     * no-argument Handler posts to the calling thread's looper, so this must run on a thread that
     * has one, normally the main thread; otherwise the constructor throws, the outer catch
     * swallows it and no ad is shown. Failures inside the delayed task are printed to standard
     * output.
     */
    synchronized void showAdAfterDelay(final ConnectionTimer ad) {
        try {
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMessage(decryptString(getResources().getString(2131689575).substring(0, 21).length() + 127, (char) (getPackageName().codePointAt(14) + 7727), getApplicationInfo().targetSdkVersion - 18).intern());
            dialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    try {
                        dialog.dismiss();
                        ad.delegate.show();
                    } catch (Exception e) {
                        e.printStackTrace(new PrintStream(System.out));
                    }
                }
            }, 2500L);
        } catch (Exception ignored) {
        }
    }
    
    /**
     * 0 picks one color resource and any other value the red one; the result paints the header
     * view's background.
     */
    void updateHeaderColor(int color) {
        int colorRes;
        if (color == 0) {
            colorRes = 2131034142;
        } else {
            colorRes = R.color.red;
        }
        findViewById(2131230861).setBackgroundColor(ColorCompat.getColor(this, colorRes));
    }


    @Override
    public void onBackPressed() {
        // Back or the home arrow returns result 0, the same code an incomplete run gets.
        setResult(0, new Intent());
        finish();
    }

    // Called when a rewarded video is closed: loads the next one or finishes with the reward result.
    void playNextOrFinish(RewardVideoAd ad) {
        // Example: a run of 10 drops to 9 after the first video, so the message reads 2/10 (10 - 9
        // + 1) and loadRewardedAd fetches the next one, which onLoaded then shows.
        remainingLoads--;
        if (remainingLoads > 0) {
            progressDialog.setMessage(new StringBuilder()
                    .append(decryptString(getPackageName().codePointAt(18) + 48, (char) (getPackageName().codePointAt(20) - 100), getResources().getString(2131689575).substring(0, 21).length() - 7).intern())
                    .append(totalLoads - remainingLoads + 1)
                    .append(decryptString(getResources().getString(2131689575).substring(0, 21).codePointAt(19) + 74, (char) (getResources().getString(2131689574).substring(0, 10).codePointAt(7) + 16242), getPackageName().length() - 20).intern())
                    .append(totalLoads)
                    .append(decryptString(getResources().getString(2131689575).substring(0, 21).codePointAt(2) + 62, (char) (getResources().getString(2131689574).substring(0, 10).length() - 10), getApplicationInfo().targetSdkVersion + 49).intern())
                    .toString());
            loadRewardedAd(ad);
            return;
        }
        // Reaching here means the run is over, so the spinner is closed before finishing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Every video in the run must have counted: a run of 2 with both counted gives code 3,
        // while a run with 1 of 2 counted returns 0.
        if (completedLoads == totalLoads) {
            // Maps the number of watched videos to the result code
            int resultCode;
            switch (completedLoads) {
                case 1:
                    resultCode = 2;
                    break;
                case 2:
                    resultCode = 3;
                    break;
                case 10:
                    resultCode = 4;
                    break;
                case 15:
                    resultCode = 5;
                    break;
                case 20:
                    resultCode = 6;
                    break;
                default:
                    resultCode = 0;
                    break;
            }
            setResult(resultCode, new Intent());
            finish();
        } else {
            setResult(0, new Intent());
            finish();
        }
    }

    // Decodes a string from the packed table using a position-dependent XOR key.
    static String decryptString(int startIndex, char key, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (decodeTable[startIndex + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }

    static char[] decodeTable;
    static long decodeKey;

    static {
        // The table and key must be set before the unit IDs below are decoded, since decryptString
        // reads both.
        initDecodeTables();
        // Each unit ID is a 38-char slice starting 38 chars after the previous one, decoded once
        // when the class loads.
        bannerUnitId = decryptString(252, '\uc93c', 38).intern();
        videoUnitId = decryptString(290, '\0', 38).intern();
        interstitialUnitId = decryptString(328, '\ue438', 38).intern();
        rewardedUnitId = decryptString(366, '\ufb87', 38).intern();
    }

    /**
     * Sets the table and multiplier that decryptString combines with each position.
     */
    static void initDecodeTables() {
        decodeTable = (new char[] { });
        decodeKey = -5141608772857995334L;
    }
}
