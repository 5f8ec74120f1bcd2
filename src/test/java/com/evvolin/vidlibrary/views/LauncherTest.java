/*
 * Checks the two test launcher activities: both are listed as launcher entries, and each button
 * starts its screen with the expected channel name and extras. click presses a button, takes the
 * intent Robolectric recorded and checks its target class and ChannelName. assertLive then checks
 * the three boolean flags, and assertVod checks that the VOD list holds exactly one entry with the
 * expected URL.
 */
package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.model.VodInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The test launchers: each button opens its screen with the channel and the flags or video list it puts. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * URL of the single VodInfo that TestActivity's VOD buttons put into vod_url_list.
     */
    private static final String VOD = "http://media.example/vod-origin/demo/smil:0_mj2wbc8f.smil/playlist.m3u8";
    /**
     * URL that TestNewActivity's VOD buttons put instead.
     */
    private static final String VOD_NEW = "http://vodcdn.example/vod-origin/channel/smil:0_mj2wbc8f.smil/playlist.m3u8";

    @BeforeClass
    public static void noStatusServer() {
        // the launchers start the status job: nothing answers here
        System.setProperty("evvolin.base.url", "http://127.0.0.1:9");
    }

    private static Intent click(Activity launcher, int button, Class<?> screen, String channel) {
        launcher.findViewById(button).performClick();
        // If the button started nothing this is null, and the next line fails with a
        // NullPointerException rather than an assertion message.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(channel, intent.getStringExtra("ChannelName"));
        return intent;
    }

    private static void assertLive(Intent intent, boolean liveEvent) {
        // The default is the opposite of the expected value, so a missing extra fails the check
        // whichever value is expected.
        assertEquals(liveEvent, intent.getBooleanExtra("isLiveEventEnabled", !liveEvent));
        // The default true means only an explicit false extra passes this check and the next one.
        assertFalse(intent.getBooleanExtra("isHidePause", true));
        assertFalse(intent.getBooleanExtra("isHideFullScreen", true));
    }

    private static void assertVod(Intent intent, String url) {
        // vod_url_list travels as a JSON string; the anonymous TypeToken subclass keeps the
        // List<VodInfo> element type for Gson.
        List<VodInfo> list = new Gson().fromJson(intent.getStringExtra("vod_url_list"),
                new TypeToken<List<VodInfo>>() {
                }.getType());
        assertEquals(1, list.size());
        assertEquals(url, list.get(0).getUrl());
    }

    @Test
    public void bothLaunchersAreRegistered() {
        List<String> launchers = new ArrayList<>();
        // Queries the manifest's MAIN/LAUNCHER activities, so a launcher dropped from the manifest
        // fails this test.
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            launchers.add(info.activityInfo.name);
        }
        assertTrue(launchers.contains(TestActivity.class.getName()));
        assertTrue(launchers.contains(TestNewActivity.class.getName()));
    }

    @Test
    public void testActivityButtonsOpenTheirScreens() {
        TestActivity launcher = Robolectric.setupActivity(TestActivity.class);
        assertLive(click(launcher, R.id.amBtnLiveTv, LiveTvFullScreenActivity.class, "dilliaajtak"), false);
        assertVod(click(launcher, R.id.amBtnVod, VODActivity.class, "dilliaajtak"), VOD);
        // The FM screen gets exactly one extra, the channel name already checked in click.
        assertEquals(1, click(launcher, R.id.amBtnFm, FmAudioActivity.class, "dilliaajtak").getExtras().size());
        assertLive(click(launcher, R.id.amBtnCustomLiveTv, TestingCustomLiveTv.class, "dilliaajtak"), false);
        assertVod(click(launcher, R.id.amBtnCustomVod, TestCustomVodActivity.class, "dilliaajtak"), VOD);
    }

    @Test
    public void testNewActivityButtonsOpenTheirScreensPerChannel() {
        // Kept as a controller so the lifecycle can be driven at the end of the test.
        ActivityController<TestNewActivity> screen = Robolectric.buildActivity(TestNewActivity.class).setup();
        TestNewActivity launcher = screen.get();
        assertLive(click(launcher, R.id.livetv1, LiveTvFullScreenActivity.class, "asianet"), false);
        // The third custom live button opens the standard live screen with the live-event flag on.
        assertLive(click(launcher, R.id.customlive3, LiveTvFullScreenActivity.class, "test3"), true);
        assertVod(click(launcher, R.id.vod1, VODActivity.class, "asianet"), VOD_NEW);
        click(launcher, R.id.fm3, FmAudioActivity.class, "test3");
        assertLive(click(launcher, R.id.customlivetv2, TestingCustomLiveTv.class, "asianet"), false);
        assertVod(click(launcher, R.id.customvod1, TestCustomVodActivity.class, "suvarna"), VOD_NEW);
        // the first live button is off while its screen is up, and on again back here
        assertLive(click(launcher, R.id.amBtnLiveTv, LiveTvFullScreenActivity.class, "suvarna"), false);
        // While its screen is up, this button stays disabled against a second press.
        assertFalse(launcher.findViewById(R.id.amBtnLiveTv).isEnabled());
        // A full stop and restart back to this launcher re-enables the button.
        screen.pause().stop().restart().resume();
        assertTrue(launcher.findViewById(R.id.amBtnLiveTv).isEnabled());
    }
}
