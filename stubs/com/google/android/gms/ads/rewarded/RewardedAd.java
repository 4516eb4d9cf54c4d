// Stand-in for the Google Mobile Ads SDK.
// It answers at once; the reward, an ad unit setting on the server, is read from properties.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    private final String adUnitId;
    private boolean loaded;
    private boolean shown;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        // Only the ID's pattern decides, so a no-fill never happens.
        loaded = adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
        if (loaded) {
            callback.onRewardedAdLoaded();
        } else {
            callback.onRewardedAdFailedToLoad(new LoadAdError(1, "Invalid ad unit ID '" + adUnitId + "'"));
        }
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded || shown) {
            callback.onRewardedAdFailedToShow(new AdError(loaded ? 1 : 2,
                    loaded ? "The ad has already been shown" : "The ad has not loaded"));
            return;
        }
        shown = true;
        callback.onRewardedAdOpened();
        // The reward is always granted, whereas real users who close early earn none.
        callback.onUserEarnedReward(new RewardItem(System.getProperty("ads.reward.type", "coins"),
                Integer.getInteger("ads.reward.amount", 10)));
        callback.onRewardedAdClosed();
    }
}
