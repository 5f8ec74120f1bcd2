/*
 * Runs the live screen on a 3G mobile network, with banner ids partly empty and auto-rotate on. It
 * checks that the 3G stream plays and that each banner slot falls back to the other ad network
 * once and then stops. It also checks that back shows the live interstitial and closes the screen,
 * and that the orientation sensor listener is removed when the screen is destroyed.
 */
package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.player.LivePlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class LiveTvJobTest {

    private LiveTvHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void playsTheStreamForTheNetworkWithBannersThatFallBackOnce() throws Exception {
        // A new harness and server per test; @After stops it.
        harness = new LiveTvHarness();
        // top: AdMob first, its id is empty, so the Audience Network banner stands in
        harness.channel.put("livetv_top_banner_id_admob", "");
        harness.channel.put("livetv_top_banner_id_fb", "fb-top");
        // bottom: Audience Network first; both ids are empty, so one fallback to AdMob and no more
        harness.channel.put("livetv_bottom_banner_id_fb", "");
        // on 3G only the 3G stream is served: any other choice would fail to play
        harness.write("live/tv5_3g.m3u8", LiveTvHarness.livePlaylist());
        // The variant playlist that livePlaylist points at, with one 6 s segment.
        harness.write("live/low/index.m3u8", "#EXTM3U\n#EXTINF:6.0,\nseg0.ts\n");
        // UMTS is a 3G subtype, so the screen should choose livetv_url_3g.
        LiveTvHarness.network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        // auto-rotate: the screen follows the device's orientation sensor while it lives
        harness.channel.put("live_auto_rotate", "true");
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        // The accelerometer is added before launch so the screen can register its listener during
        // setup.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<LiveTvFullScreenActivity> screen = harness.launch();
        LivePlayerView player = screen.get().findViewById(R.id.altfpvLivePlayerView);
        assertTrue(LiveTvHarness.runUntil(player::isLiveTvRunning, 10000));

        ViewGroup header = screen.get().findViewById(R.id.header_ad);
        ViewGroup footer = screen.get().findViewById(R.id.footer_ad);
        // Header: the Audience Network view standing in for the empty AdMob id. Footer: the AdMob
        // view standing in for the empty Audience Network id.
        assertTrue(LiveTvHarness.runUntil(() -> header.getChildAt(0) instanceof com.facebook.ads.AdView
                && footer.getChildAt(0) instanceof com.google.android.gms.ads.AdView, 5000));
        ViewGroup fbTop = (ViewGroup) header.getChildAt(0);
        ViewGroup admobBottom = (ViewGroup) footer.getChildAt(0);
        // Three more seconds of clock time give a second fallback the chance to appear. The same
        // AdMob view still in the footer, with no children, shows it did not.
        LiveTvHarness.runUntil(() -> false, 3000);
        assertEquals(1, fbTop.getChildCount());
        assertSame(admobBottom, footer.getChildAt(0));
        assertEquals(0, admobBottom.getChildCount());

        // back: the screen closes behind the live TV interstitial
        screen.get().onBackPressed();
        LiveTvHarness.runUntil(() -> false, 500);
        assertTrue(screen.get().isFinishing());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        // The interstitial is a plain Dialog, which tells it apart from the error AlertDialog the
        // screen uses offline.
        assertFalse(interstitial instanceof android.app.AlertDialog);
        // The sensor listener is still registered while the finishing screen is alive and is gone
        // only after destroy.
        assertFalse(sensors.getListeners().isEmpty());
        screen.pause().stop().destroy();
        assertTrue(sensors.getListeners().isEmpty());
    }
}
