/*
 * Robolectric tests of GoogleAds against the SDK stubs, comparing the events each scenario
 * produces as plain text lines. Each test gets a fresh activity, event list and GoogleAds, and
 * UnityHostExample.lines turns every listener callback into one line. The tests expect a load on
 * init and another after each show, and expect load and show errors to be forwarded as they come.
 */
package com.synetec.googleplay;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final GoogleAds ads = new GoogleAds();

    private void init(String adUnitId) {
        ads.init(activity, adUnitId, UnityHostExample.lines(events::add));
    }

    @Test
    public void initLoadsAndCreateAndLoadLoadsAgain() {
        init("ca-app-pub-1/2");
        ads.createAndLoadRewardedAd();
        assertEquals(asList("loaded: OK", "loaded: OK"), events);
    }

    @Test
    public void showPaysTheSdkRewardAndLoadsTheNextAd() {
        // These set the reward that the stub reports in the "earned" line. System properties stay
        // set for later tests in the same JVM.
        System.setProperty("ads.reward.type", "gems");
        System.setProperty("ads.reward.amount", "7");
        init("ca-app-pub-1/2");
        // Drops the "loaded: OK" from init so that only the events of each show are compared.
        events.clear();
        // A successful open is reported as error code 0 with "OK". The next load is expected
        // before "closed".
        List<String> show = asList("opened: 0 OK", "earned: gems 7", "loaded: OK", "closed");
        // The second show only succeeds if a fresh ad was loaded, because the stub refuses to show
        // an ad twice (code 1).
        for (int i = 0; i < 2; i++) {
            ads.showRewardedAd();
            assertEquals(show, events);
            events.clear();
        }
    }

    @Test
    public void aLoadFailureReachesTheListenerAndAShowReportsTheSdkError() {
        // An empty ID fails the stub's ad-unit pattern, so the load fails, and the show then meets
        // an unloaded ad (code 2).
        init("");
        ads.showRewardedAd();
        assertEquals(asList("loaded: Invalid ad unit ID ''", "opened: 2 The ad has not loaded"), events);
    }

    @Test
    public void aNullListenerOnlyLogs() {
        ads.init(activity, "ca-app-pub-1/2", null);
        ads.showRewardedAd();
        // Five is one log line for init's load plus the four events of a successful show.
        assertEquals(5, ShadowLog.getLogsForTag(GoogleAds.TAG).size());
    }
}
