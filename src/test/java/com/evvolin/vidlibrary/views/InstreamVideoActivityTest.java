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
import com.evvolin.vidlibrary.player.LivePlayerView;

import org.junit.AfterClass;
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

    @AfterClass
    public static void stop() {
        if (served != null) {
            served.stop();
        }
    }

    @Test
    public void completedLivePreRollHandsBackToLive() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        served = new LiveTvHarness();
        served.write("live.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\ns0.ts\n");
        LiveTvHarness.network(ConnectivityManager.TYPE_WIFI, 0);
        served.runStatusJob("{\"channel_name\":\"live\",\"livetv_url\":\"" + served.base
                + "/live.m3u8\",\"livetv_interstitial_preference\":\"admob\",\"livetv_preroll_fb_ad\":\"true\","
                + "\"livetv_preroll_id_fb\":\"fb-pre\"}");

        ActivityController<TestingCustomLiveTv> host = Robolectric.buildActivity(TestingCustomLiveTv.class,
                new Intent(context, TestingCustomLiveTv.class).putExtra("ChannelName", "live")).setup();
        final Intent[] started = new Intent[1];
        assertTrue(LiveTvHarness.runUntil(
                () -> (started[0] = shadowOf(host.get()).getNextStartedActivity()) != null, 30000));
        Intent ad = started[0];
        assertEquals(InstreamVideoActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("LivePreRoll", ad.getStringExtra("adType"));
        assertEquals("fb-pre", ad.getStringExtra("fb_ad_id"));

        host.pause().stop();
        InstreamVideoActivity instream = Robolectric.buildActivity(InstreamVideoActivity.class, ad).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(instream.isFinishing());
        assertFalse(LivePlayerView.getThis().isLiveTvRunning());
        assertTrue(LiveTvHarness.runUntil(instream::isFinishing, 30000));
        host.restart().resume();
        assertTrue(LiveTvHarness.runUntil(LivePlayerView.getThis()::isLiveTvRunning, 30000));
    }

    @Test
    public void backOnVodAdShowsVodInterstitialAndReturnsToLauncher() {
        EvvolinConstants.vod_interstitial_ads_pref = "admob";
        EvvolinConstants.interstitial_on_vod_back = true;
        EvvolinConstants.vod_admob_interstitial_adunit_id = "admob-vod";
        EvvolinConstants.live_admob_interstitial_adunit_id = "admob-live";
        Intent ad = new Intent(RuntimeEnvironment.getApplication(), InstreamVideoActivity.class)
                .putExtra("playerType", "VodPlayerView").putExtra("adType", "VodPreRoll").putExtra("fb_ad_id", "fb-vod");
        InstreamVideoActivity instream = Robolectric.buildActivity(InstreamVideoActivity.class, ad).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        instream.onBackPressed();
        assertTrue(instream.isFinishing());
        assertEquals(TestActivity.class.getName(), shadowOf(instream).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shown.getText().toString().startsWith("AdMob interstitial admob-vod"));
    }
}
