package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvolin.vidlibrary.player.LivePlayerView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The live interstitial pre-roll (AdsManager), whose Facebook ad fails. */
@RunWith(RobolectricTestRunner.class)
public class PreRollInterstitialTest {

    private static LiveTvHarness served;

    @AfterClass
    public static void stop() {
        if (served != null) {
            served.stop();
        }
    }

    @Test
    public void failedFbPreRollFallsBackToAdMobAndLiveStartsWhenItCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        served = new LiveTvHarness();
        served.write("live.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\ns0.ts\n");
        LiveTvHarness.network(ConnectivityManager.TYPE_WIFI, 0);
        served.runStatusJob("{\"channel_name\":\"live\",\"livetv_url\":\"" + served.base
                + "/live.m3u8\",\"livetv_interstitial_preference\":\"admob\",\"livetv_interstitial_preroll\":\"true\","
                + "\"livetv_preroll_interstitial_preference\":\"fb\",\"livetv_preroll_interstitial_id_admob\":\"admob-pre\"}");

        Robolectric.buildActivity(TestingCustomLiveTv.class,
                new Intent(context, TestingCustomLiveTv.class).putExtra("ChannelName", "live")).setup();
        assertTrue(LiveTvHarness.runUntil(() -> ShadowDialog.getLatestDialog() != null, 30000));
        TextView ad = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(ad.getText().toString().startsWith("AdMob interstitial admob-pre"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ad.isShown());
        assertFalse(LivePlayerView.getThis().isLiveTvRunning());

        ad.performClick();
        assertTrue(LiveTvHarness.runUntil(LivePlayerView.getThis()::isLiveTvRunning, 30000));
    }
}
