/*
 * Wraps the Google Mobile Ads rewarded-ad flow for a host activity and reports each outcome to one
 * AdsEventListener. init stores the activity, ad unit id and listener, starts the ads SDK and
 * loads the first ad. showRewardedAd shows the ad in the rewardedAd field, and closing that ad
 * starts the next load, so the one field is reused across cycles. Each SDK call is posted with
 * runOnUiThread, so the public methods may be called from other threads. init must run first,
 * because the other methods dereference activity, and showRewardedAd also dereferences rewardedAd.
 */
package com.synetec.googleplay;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class GoogleAds {

    /**
     * Log tag shared by every message written by this class.
     */
    public static final String TAG = "Unity";

    private Activity activity;
    private RewardedAd rewardedAd;
    private AdsEventListener adsEventListener;
    private String adUnitId;

    /**
     * Callbacks into the host. onRewardedAdLoaded receives "OK" on success or the SDK error
     * message on failure. onRewardedAdOpened receives code 0 with "OK" when the ad opens, or the
     * AdError code and message when showing fails.
     */
    public interface AdsEventListener {
        void onRewardedAdLoaded(String msg);

        void onRewardedAdOpened(int errorCode, String msg);

        void onRewardedAdClosed();

        void onRewardedAdUserEarned(String type, int amount);
    }

    public void init(final Activity activity, String adUnitId, AdsEventListener adsEventListener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.adsEventListener = adsEventListener;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The completion listener does nothing, so the load below is requested without
                // waiting for initialization to finish.
                MobileAds.initialize(GoogleAds.this.activity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });

                createAndLoadRewardedAd();
            }
        });
    }

    public void createAndLoadRewardedAd() {

        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        Log.d(TAG, "rewarded ad loaded");
                        if (adsEventListener != null) {
                            adsEventListener.onRewardedAdLoaded("OK");
                        }
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "load rewarded ad failed: " + loadAdError.getMessage());
                        if (adsEventListener != null) {
                            adsEventListener.onRewardedAdLoaded(loadAdError.getMessage());
                        }
                    }
                };
                // Each call replaces the previous RewardedAd instance, so a later show uses the ad
                // from the most recent load.
                rewardedAd = new RewardedAd(GoogleAds.this.activity, adUnitId);
                rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
            }
        });
    }

    public void showRewardedAd() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {

                RewardedAdCallback adCallback = new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdOpened() {
                        Log.d(TAG, "show rewarded ad...");
                        if (adsEventListener != null) {
                            adsEventListener.onRewardedAdOpened(0, "OK");
                        }
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        Log.d(TAG, "rewarded ad closed");
                        // Reloading on close keeps an ad ready for the next showRewardedAd call.
                        // The listener is told about the close only after the reload has been
                        // requested.
                        createAndLoadRewardedAd();
                        if (adsEventListener != null) {
                            adsEventListener.onRewardedAdClosed();
                        }
                    }

                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        Log.d(TAG, "show rewarded ad finished: " + rewardItem.getType() + ", " + rewardItem.getAmount());
                        if (adsEventListener != null) {
                            adsEventListener.onRewardedAdUserEarned(rewardItem.getType(), rewardItem.getAmount());
                        }
                    }

                    @Override
                    public void onRewardedAdFailedToShow(AdError adError) {
                        Log.e(TAG, String.format("show rewarded ad failed: %s. code: %d", adError.getMessage(), adError.getCode()));
                        if (adsEventListener != null) {
                            adsEventListener.onRewardedAdOpened(adError.getCode(), adError.getMessage());
                        }
                    }
                };
                // show is called whether or not the last load succeeded. Its outcomes come back
                // only through adCallback.
                rewardedAd.show(activity, adCallback);
            }
        });
    }

}
