/*
 * Plays the Unity game's part by printing each plugin event to standard output, and supplies the
 * line-formatting listener that GoogleAdsTest also uses.
 */
package com.synetec.googleplay;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

/** Does the Unity game's part: mvn -B -q test -Dtest=UnityHostExample [-DadUnitId=ID] [-Dshows=N] */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * Each callback becomes one line, such as "loaded: OK" or "opened: 2 The ad has not loaded".
     * The error code comes before the message.
     */
    static GoogleAds.AdsEventListener lines(final Consumer<String> out) {
        return new GoogleAds.AdsEventListener() {
            public void onRewardedAdLoaded(String msg) {
                out.accept("loaded: " + msg);
            }

            public void onRewardedAdOpened(int errorCode, String msg) {
                out.accept("opened: " + errorCode + " " + msg);
            }

            public void onRewardedAdClosed() {
                out.accept("closed");
            }

            public void onRewardedAdUserEarned(String type, int amount) {
                out.accept("earned: " + type + " " + amount);
            }
        };
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleAds ads = new GoogleAds();
        // The default ID matches the stub's ca-app-pub-digits/digits pattern, so a run without
        // -DadUnitId loads successfully.
        ads.init(activity, System.getProperty("adUnitId", "ca-app-pub-1111111111111111/2222222222"),
                lines(System.out::println));
        // With no shows property, or one that is not a number, this shows once. Zero or a negative
        // value shows nothing.
        for (int i = Integer.getInteger("shows", 1); i > 0; i--) {
            ads.showRewardedAd();
        }
    }
}
