/*
 * With youtube_streaming on, the live screen puts a YouTube player into its holder instead of
 * playing the HLS stream. The test checks that the holder becomes visible and plays the configured
 * video id, and that the screen's banners load once the video starts.
 */
package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvolin.vidlibrary.R;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveTvYoutubeTest {

    private LiveTvHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void statusWithYoutubePlaysItsVideoInsteadOfTheStream() throws Exception {
        harness = new LiveTvHarness();
        harness.channel.put("youtube_streaming", "true");
        harness.channel.put("youtube_id", "tv5LiveId");
        LiveTvHarness.network(ConnectivityManager.TYPE_WIFI, 0);
        LiveTvFullScreenActivity screen = harness.launch().get();
        ViewGroup holder = screen.findViewById(R.id.lspYoutubeHolder);
        // The player view is added to the holder asynchronously, so this waits up to 5 s.
        assertTrue(LiveTvHarness.runUntil(() -> holder.getChildCount() > 0, 5000));
        assertEquals(View.VISIBLE, holder.getVisibility());
        YouTubePlayerView youtube = (YouTubePlayerView) holder.getChildAt(0);
        // The player view's first child text reads "Playing " followed by the video id once it
        // plays the id from the status.
        assertTrue(LiveTvHarness.runUntil(
                () -> "Playing tv5LiveId".equals(((TextView) youtube.getChildAt(0)).getText().toString()), 2000));
        // started: the screen's banners come
        ViewGroup header = screen.findViewById(R.id.header_ad);
        // Banners appear in the header only after the video has started.
        assertTrue(LiveTvHarness.runUntil(() -> header.getChildCount() > 0, 2000));
    }
}
