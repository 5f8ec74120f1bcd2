/*
 * Checks the in-stream ad activity that the live and VOD screens start before playback: a live
 * pre-roll that completes, one that fails with no IMA pre-roll to fall back on, one that fails
 * with one, and the back key on a VOD pre-roll. A single LiveTvHarness server is shared by the
 * whole class. Each live test writes its own playlist and status document into it, then
 * runLivePreRoll opens the custom live screen and builds the ad activity from the intent that
 * screen starts. The tests then read the shared LivePlayerView.getThis() instance to see which
 * stream the player moved to once the ad activity finished.
 */
package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.player.LivePlayerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InstreamVideoActivityTest {

    private static LiveTvHarness served;
    /**
     * Host screen of the most recent runLivePreRoll call; each live test restarts and resumes it
     * after the ad activity finishes.
     */
    private static ActivityController<TestingCustomLiveTv> host;

    @BeforeClass
    public static void serve() throws Exception {
        served = new LiveTvHarness();
    }

    @AfterClass
    public static void stop() {
        served.stop();
    }

    /**
     * Serves channel "live" with the in-stream pre-roll on (placement id fbId) and these further
     * entries, opens it in TestingCustomLiveTv and runs the in-stream ad activity that it starts,
     * with the host stopped behind it.
     */
    private static InstreamVideoActivity runLivePreRoll(String fbId, String entries) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One-segment live playlist with a 4 s target duration, served at the path the status
        // document's livetv_url names.
        served.write("live.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\ns0.ts\n");
        // An active Wi-Fi network must be set before the screen opens; with no network the screen
        // shows its error alert instead (see LiveTvOfflineTest).
        LiveTvHarness.network(ConnectivityManager.TYPE_WIFI, 0);
        // The status document is built by plain concatenation, so entries must be empty or begin
        // with a comma, e.g. ",\"livetv_preroll_adtag\":\"…\"".
        served.runStatusJob("{\"channel_name\":\"live\",\"livetv_url\":\"" + served.base
                + "/live.m3u8\",\"livetv_interstitial_preference\":\"admob\",\"livetv_preroll_fb_ad\":\"true\","
                + "\"livetv_preroll_id_fb\":\"" + fbId + "\"" + entries + "}");

        host = Robolectric.buildActivity(TestingCustomLiveTv.class,
                new Intent(context, TestingCustomLiveTv.class).putExtra("ChannelName", "live")).setup();
        // One-element array because the lambda may only capture effectively final locals but has
        // to hand back the intent it found.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null result is
        // stored rather than read again; polling stops after 30 s of clock time.
        assertTrue(LiveTvHarness.runUntil(
                () -> (started[0] = shadowOf(host.get()).getNextStartedActivity()) != null, 30000));
        Intent ad = started[0];
        assertEquals(InstreamVideoActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("LivePreRoll", ad.getStringExtra("adType"));
        assertEquals(fbId, ad.getStringExtra("fb_ad_id"));

        // The host is paused and stopped before the ad activity is built, as when the ad covers
        // it.
        host.pause().stop();
        return Robolectric.buildActivity(InstreamVideoActivity.class, ad).setup().get();
    }

    @Test
    public void completedLivePreRollHandsBackToLive() throws Exception {
        InstreamVideoActivity instream = runLivePreRoll("fb-pre", "");
        // After 4 s the ad is still up and live has not started behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(instream.isFinishing());
        assertFalse(LivePlayerView.getThis().isLiveTvRunning());
        assertTrue(LiveTvHarness.runUntil(instream::isFinishing, 30000));
        host.restart().resume();
        assertTrue(LiveTvHarness.runUntil(LivePlayerView.getThis()::isLiveTvRunning, 30000));
    }

    @Test
    public void failedLivePreRollStartsLiveAtOnceWithoutAnImaPreRoll() throws Exception {
        // An empty placement id makes the in-stream ad fail, and with no adtag in the status the
        // player goes straight to Live.
        InstreamVideoActivity instream = runLivePreRoll("", "");
        assertTrue(LiveTvHarness.runUntil(instream::isFinishing, 5000));
        assertEquals(EvvolinSDK.StreamType.Live, LivePlayerView.getThis().mStreamType);
        host.restart().resume();
        assertTrue(LiveTvHarness.runUntil(LivePlayerView.getThis()::isLiveTvRunning, 30000));
    }

    @Test
    public void failedLivePreRollPlaysTheImaPreRollThenLive() throws Exception {
        // writeAd serves a VAST document and its 2 s MP4; the extra entry names it as the pre-roll
        // adtag, so the player takes PreAds after the failure.
        served.writeAd();
        InstreamVideoActivity instream = runLivePreRoll("", ",\"livetv_preroll_adtag\":\"" + served.base + "/ads/ad.xml\"");
        assertTrue(LiveTvHarness.runUntil(instream::isFinishing, 5000));
        assertEquals(EvvolinSDK.StreamType.PreAds, LivePlayerView.getThis().mStreamType);
        host.restart().resume();
        assertTrue(LiveTvHarness.runUntil(LivePlayerView.getThis()::isLiveTvRunning, 30000));
        // the in-stream ad's error and the IMA ad's end are both counted as ended ads
        assertEquals(2, (int) LivePlayerView.getThis().setoffsetvalues);
    }

    @Test
    public void backOnVodAdShowsVodInterstitialAndReturnsToLauncher() {
        // Set directly, not through a status document. The live ad unit id is set too, so the
        // final assertion shows that the VOD one is picked.
        EvvolinConstants.vod_interstitial_ads_pref = "admob";
        EvvolinConstants.interstitial_on_vod_back = true;
        EvvolinConstants.vod_admob_interstitial_adunit_id = "admob-vod";
        EvvolinConstants.live_admob_interstitial_adunit_id = "admob-live";
        // The playerType extra selects the VOD path, and back then returns to TestActivity.
        Intent ad = new Intent(RuntimeEnvironment.getApplication(), InstreamVideoActivity.class)
                .putExtra("playerType", "VodPlayerView").putExtra("adType", "VodPreRoll").putExtra("fb_ad_id", "fb-vod");
        InstreamVideoActivity instream = Robolectric.buildActivity(InstreamVideoActivity.class, ad).setup().get();
        // One second of clock time lets the activity settle before back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        instream.onBackPressed();
        assertTrue(instream.isFinishing());
        assertEquals(TestActivity.class.getName(), shadowOf(instream).getNextStartedActivity().getComponent().getClassName());
        // Idling the main looper lets the interstitial dialog show.
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial dialog's content view holds a TextView whose text starts with the ad
        // unit id that was used.
        TextView shown = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shown.getText().toString().startsWith("AdMob interstitial admob-vod"));
    }
}
