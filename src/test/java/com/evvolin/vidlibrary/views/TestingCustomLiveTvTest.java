/*
 * Robolectric test that follows TestActivity's custom live TV button into TestingCustomLiveTv and
 * checks that the player runs the served live stream with a 20-item list below it. The harness
 * serves a status document with two channels and a live playlist. The test waits until the
 * launcher has stored the playing channel in the "AOP_PREFS" preferences before it clicks.
 */
package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.player.LivePlayerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The custom live screen, opened from TestActivity, plays the live stream of a served status document. */
@RunWith(RobolectricTestRunner.class)
public class TestingCustomLiveTvTest {

    private static LiveTvHarness served;

    @BeforeClass
    public static void serve() throws Exception {
        served = new LiveTvHarness();
        String base = served.base;
        // channel 0 has no stream: only the launcher's ChannelName leads to the playing one
        served.serveStatus("{\"channel_name\":\"tv5\",\"livetv_url\":\"" + base + "/none.m3u8\"}",
                "{\"channel_name\":\"dilliaajtak\",\"livetv_interstitial_preference\":\"admob\",\"livetv_url\":\""
                        + base + "/live.m3u8\"}");
        // No EXT-X-ENDLIST tag, so the playlist reads as live.
        served.write("live.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\ns0.ts\n");
    }

    @AfterClass
    public static void stop() {
        served.stop();
    }

    @Test
    public void playsLiveAboveItsList() throws Exception {
        TestActivity launcher = Robolectric.setupActivity(TestActivity.class);
        // The boolean from runUntil is not asserted. It only gives the status job up to 50000 ms
        // to store the channel.
        LiveTvHarness.runUntil(() -> launcher.getSharedPreferences("AOP_PREFS", 0).contains("dilliaajtak"), 50000);
        launcher.findViewById(R.id.amBtnCustomLiveTv).performClick();
        // Robolectric records the started activity instead of opening it, so the test builds the
        // screen from that intent itself.
        Intent intent = shadowOf(launcher).getNextStartedActivity();

        TestingCustomLiveTv screen = Robolectric.buildActivity(TestingCustomLiveTv.class, intent).setup().get();
        LivePlayerView player = screen.findViewById(R.id.alLpvLivePlayerView);
        // Waits up to 50000 ms, then asserts separately, so a timeout reports as a failed
        // assertion.
        LiveTvHarness.runUntil(player::isLiveTvRunning, 50000);
        assertTrue(player.isLiveTvRunning());
        RecyclerView list = screen.findViewById(R.id.alRvList);
        // The list must hold 20 items once live is running.
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
