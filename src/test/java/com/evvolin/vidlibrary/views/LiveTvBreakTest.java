package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.View;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.player.LivePlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LiveTvBreakTest {

    private LiveTvHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void pollAnswerStartsThePromoBreakAndEndsIt() throws Exception {
        harness = new LiveTvHarness();
        String base = harness.base;
        harness.channel.put("livetv_midroll_enabled", "true");
        harness.channel.put("adbreak_poll_url", base + "/adbreak/poll");
        // the first promo cannot be had: the second keeps its place and its cue point (5 s)
        harness.channel.put("livetv_promo_videos", new String[]{base + "/promo/gone.mp4", base + "/promo/p1.mp4"});
        harness.channel.put("livetv_midroll_adschedule", new int[][]{{2}, {5}});
        harness.channel.put("livetv_midroll_adtag", new String[]{base + "/ads/ad.xml"});
        harness.channel.put("livetv_preroll_adtag", base + "/ads/ad.xml");
        harness.writeAd();
        harness.write("promo/p1.mp4", LiveTvHarness.mp4(60000, 640, 360));
        harness.write("live/tv5.m3u8", LiveTvHarness.livePlaylist());
        harness.write("live/low/index.m3u8", "#EXTM3U\n#EXTINF:6.0,\nseg0.ts\n");
        harness.write("adbreak/poll", "s=ad_e");
        LiveTvHarness.network(ConnectivityManager.TYPE_WIFI, 0);
        ActivityController<LiveTvFullScreenActivity> screen = harness.launch();
        LivePlayerView player = screen.get().findViewById(R.id.altfpvLivePlayerView);
        View breakInfo = player.findViewById(R.id.lspRlBreakHolder);
        View promo = player.findViewById(R.id.lspFlPromoContainer);
        // the pre-roll the status names plays to its end first (the player counts ended ads), then live
        assertTrue(LiveTvHarness.runUntil(() -> player.mStreamType == EvvolinSDK.StreamType.PreAds, 5000));
        assertTrue(LiveTvHarness.runUntil(player::isLiveTvRunning, 10000));
        assertEquals(1, (int) player.setoffsetvalues);

        // polling starts 20 s into live; "s=ad_s" starts the break with the downloaded promo
        LiveTvHarness.runUntil(() -> false, 25000);
        assertEquals(EvvolinSDK.StreamType.Live, player.mStreamType);
        harness.write("adbreak/poll", "s=ad_s");
        assertTrue(LiveTvHarness.runUntil(() -> promo.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.VISIBLE, breakInfo.getVisibility());
        assertEquals(EvvolinSDK.StreamType.Promo, player.mStreamType);
        // at the promo's cue point the mid-roll ad plays, then the promo goes on
        assertTrue(LiveTvHarness.runUntil(() -> player.mStreamType == EvvolinSDK.StreamType.MidAds, 10000));
        assertTrue(LiveTvHarness.runUntil(() -> player.mStreamType == EvvolinSDK.StreamType.Promo, 10000));

        // any other answer returns to live
        harness.write("adbreak/poll", "s=ad_e");
        assertTrue(LiveTvHarness.runUntil(() -> player.mStreamType == EvvolinSDK.StreamType.Live, 10000));
        assertEquals(View.GONE, breakInfo.getVisibility());
        assertEquals(View.GONE, promo.getVisibility());
    }
}
