/*
 * Robolectric tests check two things: an interstitial pre-roll holds live TV back until the ad
 * closes, and AdsManager shows its Facebook back-press and in-stream ads. One LiveTvHarness serves
 * a live playlist for the whole class, and each live test first runs a status job that sets the
 * channel's ad settings. Before every test the SDK's static instance is reset. A shown
 * interstitial is found through the latest dialog: the first child of its content view is a
 * TextView naming the network and id, and clicking it closes the ad.
 */
package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.ads.AdsManager;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.player.LivePlayerView;
import com.facebook.ads.InstreamVideoAdView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The interstitial pre-roll of live TV and the Facebook ads of AdsManager. */
@RunWith(RobolectricTestRunner.class)
public class PreRollInterstitialTest {

    /**
     * Created once for the class and stopped after its last test, so every test reads the same
     * served files.
     */
    private static LiveTvHarness served;

    @BeforeClass
    public static void serve() throws Exception {
        served = new LiveTvHarness();
        // One 4-second segment and no EXT-X-ENDLIST tag, so players treat the playlist as a live
        // stream that never ends.
        served.write("live.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\ns0.ts\n");
    }

    /** Each test starts as a new process would: the SDK takes this test's application. */
    @Before
    public void newProcess() throws Exception {
        // Without this, an instance left by an earlier test would keep that test's context and
        // settings.
        ReflectionHelpers.setStaticField(EvvolinSDK.class, "mThis", null);
    }

    @AfterClass
    public static void stop() {
        served.stop();
    }

    private static TextView shownAd() throws InterruptedException {
        // Fails the test if no dialog appears within 30000 ms. The cast below fails unless the
        // dialog's first content child is a TextView.
        assertTrue(LiveTvHarness.runUntil(() -> ShadowDialog.getLatestDialog() != null, 30000));
        return (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens channel "live" whose pre-roll prefers Facebook with these ids: the one ad named holds live back until it closes. */
    private static void preRollHoldsLiveUntilClosed(String ids, String ad) throws Exception {
        // Wi-Fi is set before the status job runs so the screen sees a connection when it opens.
        Context context = RuntimeEnvironment.getApplication();
        LiveTvHarness.network(ConnectivityManager.TYPE_WIFI, 0);
        // The general live interstitial prefers AdMob, but the pre-roll prefers Facebook. The ids
        // argument starts with a comma so it adds one more field before the closing brace.
        served.runStatusJob("{\"channel_name\":\"live\",\"livetv_url\":\"" + served.base
                + "/live.m3u8\",\"livetv_interstitial_preference\":\"admob\",\"livetv_interstitial_preroll\":\"true\","
                + "\"livetv_preroll_interstitial_preference\":\"fb\"" + ids + "}");

        Robolectric.buildActivity(TestingCustomLiveTv.class,
                new Intent(context, TestingCustomLiveTv.class).putExtra("ChannelName", "live")).setup();
        TextView shown = shownAd();
        assertTrue(shown.getText().toString().startsWith(ad));
        // Exactly one dialog means no second ad was stacked on the first.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Three seconds of main-looper time pass with the ad still up and live still stopped, so
        // time alone does not release live.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown.isShown());
        assertFalse(LivePlayerView.getThis().isLiveTvRunning());

        shown.performClick();
        // Clicking the ad is the only new event, so live starting here shows that closing the ad
        // released it.
        assertTrue(LiveTvHarness.runUntil(LivePlayerView.getThis()::isLiveTvRunning, 30000));
    }

    @Test
    public void failedFbPreRollFallsBackToAdMobAndLiveStartsWhenItCloses() throws Exception {
        // Only an AdMob id is given, so the Facebook pre-roll has no id and the AdMob ad must take
        // its place.
        preRollHoldsLiveUntilClosed(",\"livetv_preroll_interstitial_id_admob\":\"admob-pre\"", "AdMob interstitial admob-pre");
    }

    @Test
    public void fbPreRollShowsOnceLoadedAndLiveStartsWhenItCloses() throws Exception {
        // Only a Facebook id is given, so the Audience Network ad is the one expected.
        preRollHoldsLiveUntilClosed(",\"livetv_preroll_interstitial_id_fb\":\"fb-pre\"", "Audience Network interstitial fb-pre");
    }

    @Test
    public void fbBackInterstitialShowsBeforeTheScreenCloses() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager ads = new AdsManager(screen, null);
        // Facebook is preferred, with fb-back as the interstitial id that is shown on back press.
        ads.setAdsInfo("fb", "", "fb-back", null);
        ads.initFbAds();
        ads.setBackPressed(true);
        ads.showInterstitialAd();
        // With back-press set, showing the ad does not finish the screen yet. Finishing waits
        // until the ad closes.
        assertFalse(screen.isFinishing());
        TextView shown = shownAd();
        assertTrue(shown.getText().toString().startsWith("Audience Network interstitial fb-back"));
        shown.performClick();
        // Runs the tasks the ad's close posted, which include finishing the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void inStreamAdIsRequestedForItsPlacementAndShownOnce() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager ads = new AdsManager(screen, null);
        ads.initFbVidAds(screen, "fb-vid", "VodPlayerView");
        // Runs only the first posted task, the ad load, so the check below can see whether
        // anything else was queued.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Reads the private field to reach the view the ad was loaded into.
        InstreamVideoAdView ad = ReflectionHelpers.getField(ads, "instreamVideoAdView");
        assertEquals("Audience Network video ad fb-vid", ((TextView) ad.getChildAt(0)).getText().toString());
        // no further load is under way to show it again
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void withAutoPlayTheTapStartsLiveWhenThePreRollFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No network call here, so this test keeps the connectivity state left in place. The AdMob
        // pre-roll has an id but has not loaded yet.
        served.runStatusJob("{\"channel_name\":\"auto\",\"livetv_url\":\"" + served.base
                + "/live.m3u8\",\"livetv_interstitial_preference\":\"admob\",\"livetv_interstitial_preroll\":\"true\","
                + "\"livetv_preroll_interstitial_preference\":\"admob\",\"livetv_preroll_interstitial_id_admob\":\"admob-pre\"}");

        Robolectric.buildActivity(TestingCustomLiveTv.class,
                new Intent(context, TestingCustomLiveTv.class).putExtra("ChannelName", "auto")).setup();
        LivePlayerView view = LivePlayerView.getThis();
        // With auto-play on, the screen shows its play holder and waits for a tap instead of
        // starting live.
        view.setAutoPlay(true, R.drawable.vod_new_paceholder);
        assertTrue(LiveTvHarness.runUntil(() -> view.findViewById(R.id.vaPrlLivePlayHolder).isShown(), 30000));
        assertFalse(view.isLiveTvRunning());
        // the AdMob pre-roll is shown before it could load, so it fails at once
        view.findViewById(R.id.lspIvStartStream).performClick();
        // Live starts after the tap even though the pre-roll failed, so a failed ad must not block
        // playback.
        assertTrue(LiveTvHarness.runUntil(view::isLiveTvRunning, 30000));
    }
}
