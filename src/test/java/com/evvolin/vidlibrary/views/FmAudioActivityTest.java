/*
 * Opens FmAudioActivity under Robolectric in two states. Online, a status document for a "radio"
 * channel is served through LiveTvHarness. The test then follows the screen's mMediaPlayer field,
 * read by reflection, through a stalled start, a failure, two mic-tap restarts, a back press with
 * an interstitial, and a close during preparation. Robolectric's MediaPlayer only plays sources
 * registered with addMediaInfo, and the registered preparation delay sets how each player behaves.
 * Offline, the screen shows a network alert whose OK button closes it.
 */
package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.comscore.Analytics;
import com.evvolin.vidlibrary.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FmAudioActivityTest {

    /**
     * Created inside the first test, so it may still be null when the class finishes.
     */
    private static LiveTvHarness served;

    @AfterClass
    public static void stop() {
        if (served != null) {
            served.stop();
        }
    }

    @Test
    public void radioPlaysStatusAudioUrlMicRetriesItAndBackShowsInterstitial() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        served = new LiveTvHarness();
        String url = served.base + "/radio.mp3";
        LiveTvHarness.network(ConnectivityManager.TYPE_WIFI, 0);
        // The banner prefers AdMob but names only a Facebook id, and the interstitial prefers
        // Facebook but names only an AdMob id, so each slot is expected to fall back to the other
        // network.
        served.runStatusJob("{\"channel_name\":\"radio\",\"radio_url\":\"" + url + "\",\"comscore\":\"true\","
                + "\"radio_top_banner_display\":\"true\",\"radio_top_banner_preference\":\"admob\","
                + "\"radio_top_banner_id_fb\":\"fb-top\",\"radio_bottom_banner_display\":\"false\","
                + "\"radio_interstitial_back\":\"true\",\"radio_interstitial_preference\":\"fb\","
                + "\"radio_interstitial_id_admob\":\"admob-back\"}");
        // Robolectric's MediaPlayer plays the sources it is told of; this one does not answer at first
        DataSource radio = DataSource.toDataSource(url);
        // 60 s of audio whose -1 delay keeps the first player from preparing.
        ShadowMediaPlayer.addMediaInfo(radio, new ShadowMediaPlayer.MediaInfo(60000, -1));

        FmAudioActivity fm = Robolectric.buildActivity(FmAudioActivity.class,
                new Intent(context, FmAudioActivity.class).putExtra("ChannelName", "radio")).setup().get();
        MediaPlayer first = ReflectionHelpers.getField(fm, "mMediaPlayer");
        assertEquals(radio, shadowOf(first).getDataSource());
        // The status enabled comscore, so analytics should be in the foreground once the screen is
        // set up.
        assertTrue(Analytics.isInForeground());
        // no AdMob id for the top banner: the Facebook one takes the slot
        ViewGroup top = fm.findViewById(R.id.header_ad);
        // Polls for up to 30 s until the header slot's last child is a Facebook AdView holding one
        // view.
        assertTrue(LiveTvHarness.runUntil(() -> top.getChildAt(top.getChildCount() - 1)
                instanceof com.facebook.ads.AdView
                && ((ViewGroup) top.getChildAt(top.getChildCount() - 1)).getChildCount() == 1, 30000));

        // a failure after the first 5 s brings no alert, and the mic starts the stream again
        Thread.sleep(5100);
        shadowOf(first).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_TIMED_OUT);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // From now on the source prepares after 100 ms, so the next player created for it can
        // start.
        ShadowMediaPlayer.addMediaInfo(radio, new ShadowMediaPlayer.MediaInfo(60000, 100));
        fm.findViewById(R.id.afaIvMic).performClick();
        // One second of clock covers that 100 ms preparation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MediaPlayer second = ReflectionHelpers.getField(fm, "mMediaPlayer");
        assertNotSame(first, second);
        assertTrue(second.isPlaying());
        // The replaced player has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // the playing stream fails: the mic starts it again
        shadowOf(second).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_TIMED_OUT);
        fm.findViewById(R.id.afaIvMic).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MediaPlayer third = ReflectionHelpers.getField(fm, "mMediaPlayer");
        assertNotSame(second, third);
        assertTrue(third.isPlaying());

        // back: the Facebook interstitial has no id, so the AdMob one shows
        fm.onBackPressed();
        // Going back releases the playing stream.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(third).getState());
        assertTrue(LiveTvHarness.runUntil(() -> ShadowDialog.getLatestDialog() != null, 30000));
        // The first content view of the shown dialog carries the ad text.
        TextView ad = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(ad.getText().toString().startsWith("AdMob interstitial admob-back"));

        // a screen closed while its stream still prepares releases it
        ShadowMediaPlayer.addMediaInfo(radio, new ShadowMediaPlayer.MediaInfo(60000, 1000));
        // With a 1000 ms preparation delay the screen is destroyed before preparing ends; 2 s of
        // clock then passes that point, and the player is expected to be released.
        ActivityController<FmAudioActivity> again = Robolectric.buildActivity(FmAudioActivity.class,
                new Intent(context, FmAudioActivity.class).putExtra("ChannelName", "radio")).setup();
        MediaPlayer preparing = ReflectionHelpers.getField(again.get(), "mMediaPlayer");
        again.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preparing).getState());
    }

    @Test
    public void offlineShowsNetworkAlertWhoseOkClosesTheScreen() {
        LiveTvHarness.network(-1, 0);
        FmAudioActivity fm = Robolectric.buildActivity(FmAudioActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Problem Connecting to Network. Please retry after sometime", shadowOf(alert).getMessage().toString());
        // The screen is expected to be finishing once the click and the queued main-looper tasks
        // have run.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.isFinishing());
    }
}
