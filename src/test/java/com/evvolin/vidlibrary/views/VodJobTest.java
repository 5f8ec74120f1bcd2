/*
 * Robolectric tests of VODActivity, which plays a JSON list of VodInfo passed through its intent.
 * The playlists, ad tag and media it plays are copied into the harness's root and served from
 * there. Before each test the SDK is reset, choreographer animations are paused, and the status
 * job runs with four channels whose settings pick the ads. The tests advance the main looper
 * through await and judge state from views: a Button in the player container means an ad is
 * playing, the seek bar row's visibility, the time texts and the replay and up-next holders.
 */
package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.model.VodInfo;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** VODActivity playing lists of playlists served from this machine, with the status job's channel settings. */
@RunWith(RobolectricTestRunner.class)
public class VodJobTest {

    private static LiveTvHarness served;
    private static String base;
    /** The status document's channels. */
    private static String[] channels;

    /**
     * Kept so tests can drive the activity's lifecycle (pause, resume, stop, destroy) after open.
     */
    private ActivityController<VODActivity> controller;

    @BeforeClass
    public static void serve() throws Exception {
        served = new LiveTvHarness();
        base = served.base;
        for (String name : new String[]{"vod.m3u8", "preroll.xml", "ad.mp4"}) {
            // Paths are relative to the working directory, so the tests must run from the module
            // root where stubs/ and src/ lie.
            Files.copy(new File("stubs/data/player", name).toPath(), new File(served.root, name).toPath());
        }
        // The drawable is served as the videos' thumbnail.
        Files.copy(new File("src/main/res/drawable/vod_new_paceholder.png").toPath(),
                new File(served.root, "thumb.png").toPath());
        // One 6-second segment ending in EXT-X-ENDLIST: a finished video whose duration reads
        // 00:06.
        served.write("short.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXTINF:6.0,\ns0.ts\n#EXT-X-ENDLIST\n");
        // Four channels: "ads" with pre- and mid-roll tags and a 6-second mid-roll schedule,
        // "interstitial" with an AdMob interstitial pre-roll, "plain" with no ad settings, and
        // "fb" with a Facebook interstitial pre-roll.
        channels = new String[]{
                "{\"channel_name\":\"ads\",\"ga_analytics_id\":\"UA-1\",\"vod_preroll_adtag\":\"" + base + "/preroll.xml\","
                + "\"vod_midroll_adtag\":\"" + base + "/preroll.xml\",\"vod_midroll_adschedule\":\"6\","
                + "\"vod_interstitial_preference\":\"admob\"}",
                "{\"channel_name\":\"interstitial\",\"ga_analytics_id\":\"UA-2\",\"vod_interstitial_preference\":\"admob\","
                + "\"vod_interstitial_preroll\":\"true\",\"vod_preroll_interstitial_preference\":\"admob\","
                + "\"vod_preroll_interstitial_id_admob\":\"ca-app-pub-0/1\"}",
                "{\"channel_name\":\"plain\",\"ga_analytics_id\":\"UA-3\"}",
                "{\"channel_name\":\"fb\",\"ga_analytics_id\":\"UA-4\",\"vod_interstitial_preference\":\"admob\","
                + "\"vod_interstitial_preroll\":\"true\",\"vod_preroll_interstitial_preference\":\"fb\","
                + "\"vod_preroll_interstitial_id_fb\":\"fb-pre\"}"};
    }

    @AfterClass
    public static void stop() {
        served.stop();
    }

    /** The status job, as the launchers start it before opening a player screen. */
    @Before
    public void fetchStatus() throws Exception {
        // each test starts as a new process would: the SDK takes this application as its context
        ReflectionHelpers.setStaticField(EvvolinSDK.class, "mThis", null);
        // animations (the up-next countdown) run with the clock, not all at once when the looper idles
        ShadowChoreographer.setPaused(true);
        served.runStatusJob(channels);
    }

    private VODActivity open(String channel, VodInfo... videos) {
        // Gson turns the videos into the JSON array the activity reads from "vod_url_list".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VODActivity.class)
                .putExtra("vod_url_list", new Gson().toJson(Arrays.asList(videos)))
                .putExtra("ChannelName", channel);
        // setup() runs create, start and resume, so the returned activity is already on screen.
        controller = Robolectric.buildActivity(VODActivity.class, intent).setup();
        return controller.get();
    }

    /** Runs the clock in small steps (media and ad tags are read on other threads) until the condition holds. */
    private static void await(BooleanSupplier condition, String what) throws InterruptedException {
        // 3000 steps of 20 ms give 60 s of looper time. The 2 ms real sleep in each step lets
        // background threads deliver media and ad data.
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(2);
        }
        throw new AssertionError("not seen: " + what);
    }

    /**
     * isShown is false if the view or any ancestor is hidden or not attached.
     */
    private static boolean shown(VODActivity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    /** An ad plays: the ad's skip button stands in the player's container. */
    private static boolean ad(VODActivity activity) {
        ViewGroup container = activity.findViewById(R.id.lspFlLiveTvContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            // Any Button child counts as an ad. The first one found ends the scan.
            if (container.getChildAt(i) instanceof Button) {
                return true;
            }
        }
        return false;
    }

    /** The seek bar row's own state: it sits among the controls a tap shows. */
    private static boolean seekBar(VODActivity activity) {
        // isShown would also depend on the hidden control overlay, so only the row's own
        // visibility is read.
        return activity.findViewById(R.id.pclLlSeekBarHolder).getVisibility() == View.VISIBLE;
    }

    private static String text(VODActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPlaylistsPlayOneAfterTheOtherWithTheirAds() throws Exception {
        // vod.m3u8 runs 10 s, as the first 00:10 duration shows. The second video is the 6-second
        // short.m3u8.
        VODActivity a = open("ads", new VodInfo("First", base + "/vod.m3u8", "1", base + "/thumb.png"),
                new VodInfo("Second", base + "/short.m3u8", "2", base + "/thumb.png"));
        // the first video waits behind its thumbnail and play button
        await(() -> shown(a, R.id.vaRlPlayHolder), "play button");
        a.findViewById(R.id.vaIvPlay).performClick();
        // the pre-roll, then the content with its seek bar and times
        await(() -> ad(a), "pre-roll");
        await(() -> !ad(a) && seekBar(a) && text(a, R.id.time_duration).equals("00:10"), "first video");
        // the mid-roll scheduled every 6 s comes at 4 s
        await(() -> ad(a), "mid-roll");
        assertFalse(seekBar(a));
        // The clock stops at the mid-roll's start, so 00:04 is where the content paused.
        assertEquals("00:04", text(a, R.id.time_current));
        // at the end: up next, counting down to the second video
        await(() -> shown(a, R.id.vaPrlVodReplayHolder), "up next");
        assertEquals("Second", text(a, R.id.vaPrlTvTitle));
        assertTrue(shown(a, R.id.vaPrlTvUpNext));
        // The countdown runs with the paused choreographer's clock, and when it ends the second
        // video opens by itself with no tap.
        await(() -> text(a, R.id.time_duration).equals("00:06"), "second video");
        assertFalse(shown(a, R.id.vaPrlVodReplayHolder));
        // after the last, the first is up next; cancelled, the last one is offered for replay
        await(() -> shown(a, R.id.vaPrlVodReplayHolder), "up next after the last");
        assertEquals("First", text(a, R.id.vaPrlTvTitle));
        a.findViewById(R.id.vaTvCancel).performClick();
        // Cancelling the countdown leaves the replay button on screen.
        assertTrue(shown(a, R.id.vaIvReplay));
        a.findViewById(R.id.vaIvReplay).performClick();
        assertFalse(shown(a, R.id.vaPrlVodReplayHolder));
        await(() -> text(a, R.id.time_current).equals("00:03"), "replay");
        // Replay restarts the last video (6 s), not the first one.
        assertEquals("00:06", text(a, R.id.time_duration));
    }

    @Test
    public void interstitialPreRollThenOneVideoWithoutThumbnailOrMidRollScheduleThenReplay() throws Exception {
        // An empty thumbnail and the channel's pre-roll setting both mean no play holder is shown.
        VODActivity a = open("interstitial", new VodInfo("Only", base + "/short.m3u8", "3", ""));
        // no play button: the channel's interstitial pre-roll comes at once, the video when it closes
        await(() -> ShadowDialog.getLatestDialog() != null, "interstitial pre-roll");
        assertFalse(shown(a, R.id.vaRlPlayHolder));
        // An empty duration means the video has not been prepared while the ad is up.
        assertEquals("", text(a, R.id.time_duration));
        // Dismissing the dialog directly takes the place of the user closing the ad.
        ShadowDialog.getLatestDialog().dismiss();
        await(() -> text(a, R.id.time_duration).equals("00:06"), "video");
        // a single video ends on its replay button, with nothing up next
        await(() -> shown(a, R.id.vaIvReplay), "replay button");
        assertFalse(shown(a, R.id.vaPrlTvUpNext));
        a.findViewById(R.id.vaIvReplay).performClick();
        // The replay starts from zero and reaches 00:02.
        await(() -> text(a, R.id.time_current).equals("00:02"), "replay");
    }

    @Test
    public void fbInterstitialPreRollHoldsTheVideoUntilItCloses() throws Exception {
        VODActivity a = open("fb", new VodInfo("Only", base + "/short.m3u8", "7", ""));
        // the AdMob fallback, with no id, fails to preload: that is not the pre-roll failing
        await(() -> ShadowDialog.getLatestDialog() != null, "Facebook pre-roll");
        TextView ad = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(ad.getText().toString().startsWith("Audience Network interstitial fb-pre"));
        // Three seconds pass with the ad open and still no duration, so the video waits for the
        // ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", text(a, R.id.time_duration));
        ad.performClick();
        await(() -> text(a, R.id.time_duration).equals("00:06"), "video");
    }

    @Test
    public void offlineShowsTheErrorAlertUntilTheScreenCloses() {
        // Network type -1, which this test uses as offline.
        LiveTvHarness.network(-1, 0);
        open("interstitial", new VodInfo("Only", base + "/short.m3u8", "3", ""));
        // Read right after setup with no waiting, so the alert must be shown while the activity is
        // created.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Problem Connecting to Network. Please retry after sometime",
                shadowOf(alert).getMessage().toString());
        controller.pause().stop().destroy();
        // Destroying the screen must also dismiss its alert.
        assertFalse(alert.isShowing());
    }

    @Test
    public void unreachableVideoShowsOneErrorAlert() throws Exception {
        // missing.m3u8 is never written, so the player's load fails.
        open("plain", new VodInfo("Gone", base + "/missing.m3u8", "4", ""));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, "error alert");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds pass with still one dialog, so the error alert is not shown again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("We are facing technical difficulties. Please retry after sometime",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void unknownChannelPlaysWithTheSettingsAlreadyApplied() throws Exception {
        // "none" is not among the status channels, so playback runs with the settings the screen
        // already holds.
        VODActivity a = open("none", new VodInfo("Only", base + "/short.m3u8", "5", ""));
        await(() -> text(a, R.id.time_duration).equals("00:06"), "video");
    }

    @Test
    public void playsOnAfterTheHostPausesAndResumesAndLeavesNoSensorListenerAtDestroy() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // An accelerometer must exist for the activity to register a sensor listener.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        VODActivity a = open("plain", new VodInfo("Only", base + "/vod.m3u8", "6", ""));
        await(() -> text(a, R.id.time_duration).equals("00:10"), "video");
        controller.pause().resume();
        // After pause and resume the video keeps going to 00:05 of its 10 seconds.
        await(() -> text(a, R.id.time_current).equals("00:05"), "playing on");
        assertFalse(shadowSensors.getListeners().isEmpty());
        controller.pause().stop().destroy();
        // Destroy must unregister every sensor listener the activity added.
        assertTrue(shadowSensors.getListeners().isEmpty());
    }
}
