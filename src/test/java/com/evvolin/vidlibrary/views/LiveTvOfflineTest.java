/*
 * Checks the live screen when the network is lost after the status job has already read the
 * channel. It expects the "Problem Connecting to Network" alert, no live playback, and the screen
 * closing when the alert's positive button is pressed.
 */
package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.player.LivePlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveTvOfflineTest {

    private LiveTvHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void offlineShowsTheErrorAlertAndPlaysNothing() throws Exception {
        harness = new LiveTvHarness();
        harness.write("live/tv5.m3u8", LiveTvHarness.livePlaylist());
        harness.write("live/low/index.m3u8", "#EXTM3U\n#EXTINF:6.0,\nseg0.ts\n");
        LiveTvHarness.network(ConnectivityManager.TYPE_WIFI, 0);
        // the channel is known from the status read at the app's start; the network is then lost
        harness.runStatusJob();
        // A negative type sets no active network at all.
        LiveTvHarness.network(-1, 0);
        // Opened without running the status job again; the channel comes from the earlier read.
        LiveTvFullScreenActivity screen = LiveTvHarness.open().get();
        LivePlayerView player = screen.findViewById(R.id.altfpvLivePlayerView);

        // The alert is already showing once setup returns, before any looper time passes.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertTrue(shadowOf(alert).getMessage().toString().startsWith("Problem Connecting to Network"));
        // Three seconds of clock time without playback start shows that nothing plays behind the
        // alert.
        LiveTvHarness.runUntil(() -> false, 3000);
        assertFalse(player.isLiveTvRunning());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect is posted, so the looper must run before the screen reports
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
