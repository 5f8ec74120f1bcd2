/*
 * Plays the sample HLS playlist through StreamPlayer, served with its ad tags from
 * stubs/data/player by a local file server, and checks the order of listener events and the
 * player's state. setUp builds a fresh player over a FrameLayout for each test and has both
 * listeners append short strings to events. await pumps the main looper until a string appears,
 * while play moves the looper's clock forward so playback and ads advance by exact amounts. Tests
 * cover a pre-roll, a skipped pre-roll, an ad started by hand, no tag, and an unreadable stream or
 * tag.
 */
package com.evvolin.vidlibrary.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.FileServer;

/** StreamPlayer with the sample playlist and ad tag of stubs/data/player, served from this machine. */
@RunWith(RobolectricTestRunner.class)
public class StreamPlayerTest {

    private static HttpServer server;
    private static String base;

    /**
     * A list that can take appends from another thread while the test thread searches it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private FrameLayout container;
    private StreamPlayer player;

    @BeforeClass
    public static void serve() throws Exception {
        server = FileServer.start(new File("stubs/data/player"), 0);
        base = FileServer.baseUrl(server);
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        container = new FrameLayout(RuntimeEnvironment.getApplication());
        player = new StreamPlayer(RuntimeEnvironment.getApplication(), container);
        player.setLiveStreamListener(new StreamPlayer.OnLiveStreamListener() {
            public void liveStarted() {
            }

            // Recorded as "state <playWhenReady> <playbackState>"; the tests read playbackState 3
            // as ready and 4 as finished, so "state false 3" is content ready but held.
            public void onVideoStateChanged(boolean playWhenReady, int playbackState) {
                events.add("state " + playWhenReady + " " + playbackState);
            }

            public void contentVideoSizeChanged(int width, int height) {
                events.add("size");
            }

            public void contentPlayerError() {
                events.add("contentPlayerError");
            }
        });
        player.setOnAdListener(new StreamPlayer.OnAdsListener() {
            public void onVideoStateChanged(int playbackState) {
            }

            public void onAdLoaded() {
                events.add("adLoaded");
            }

            public void onAdStart() {
                events.add("adStart");
            }

            public void onAdFirstQuartile() {
            }

            public void onAdEnd() {
                events.add("adEnd");
            }

            public void onAdSkipped() {
                events.add("adSkipped");
            }

            public void onAdError() {
                events.add("adError");
            }

            public void adPlayerError() {
            }
        });
    }

    /** Runs the main looper until the event is seen (reads happen on other threads). */
    private void await(String event) throws InterruptedException {
        await(() -> events.contains(event), event);
    }

    private void await(BooleanSupplier condition, String what) throws InterruptedException {
        // 1000 rounds of 10 ms give roughly 10 s of wall time, and the failure message lists every
        // event seen so far.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not seen: " + what + " in " + events);
    }

    private static void play(long ms) {
        // idleFor advances Robolectric's clock and runs the main-looper tasks due within it, so
        // play(1000) should move the playback position by exactly 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void preRollPlaysBeforeContent() throws Exception {
        player.setPreRollAds(true);
        player.load(base + "/vod.m3u8", base + "/preroll.xml", StreamPlayer.StreamType.HLS);
        await("adStart");
        // With pre-roll on, the ad starts first and content is prepared but paused, so no size
        // event has come yet.
        await("state false 3");
        assertTrue(player.isAdsPlaying());
        assertFalse(player.isPlaying());
        assertFalse(events.contains("size"));

        // The test expects the ad to finish within 2100 ms of clock, after which content starts
        // and reports its size.
        play(2100);
        await("size");
        assertTrue(events.indexOf("adLoaded") < events.indexOf("adStart"));
        assertTrue(events.indexOf("adEnd") < events.indexOf("state true 3"));
        assertTrue(player.isPlaying());
        // 10500 ms is the length of the sample playlist; the no-tag test plays the same span to
        // reach its end.
        assertEquals(10500, player.getDuration());
        long position = player.getCurrentPosition();
        play(1000);
        assertEquals(position + 1000, player.getCurrentPosition());
    }

    @Test
    public void skippedPreRollResumesContent() throws Exception {
        player.setPreRollAds(true);
        player.load(base + "/vod.m3u8", base + "/preroll.xml", StreamPlayer.StreamType.HLS);
        await("adStart");
        // 1200 ms in, the skip button is expected as the container's last child.
        play(1200);
        Button skip = (Button) container.getChildAt(container.getChildCount() - 1);
        assertEquals("Skip ad", skip.getText().toString());
        skip.performClick();
        await("size");
        assertTrue(events.indexOf("adSkipped") < events.indexOf("adEnd"));
        assertTrue(player.isPlaying());
    }

    @Test
    public void adOutsidePreRollWaitsForStartAds() throws Exception {
        // Without setPreRollAds the tag still loads, but content plays and the ad waits until both
        // playAds and startAds are called.
        player.load(base + "/vod.m3u8", base + "/preroll.xml", StreamPlayer.StreamType.HLS);
        await("adLoaded");
        await("size");
        play(500);
        assertFalse(events.contains("adStart"));
        assertTrue(player.isPlaying());

        player.playAds();
        player.startAds();
        await("adStart");
        assertFalse(player.isPlaying());
        play(2100);
        await("adEnd");
        assertTrue(player.isPlaying());
    }

    @Test
    public void contentWithoutTagPlaysAtOnceToItsEnd() throws Exception {
        // A null tag means no ad request, so content starts at once.
        player.load(base + "/vod.m3u8", null, StreamPlayer.StreamType.HLS);
        await("size");
        assertTrue(events.contains("state true 3"));
        play(10500);
        await("state true 4");
        assertFalse(events.contains("adLoaded"));
    }

    @Test
    public void unreadableStreamIsAContentPlayerError() throws Exception {
        // The server has no such file, so loading fails as a content error before any size is
        // reported.
        player.load(base + "/missing.m3u8", null, StreamPlayer.StreamType.HLS);
        await("contentPlayerError");
        assertFalse(events.contains("size"));
    }

    @Test
    public void unreadableTagIsAnAdErrorAndContentPlays() throws Exception {
        player.setPreRollAds(true);
        player.load(base + "/vod.m3u8", base + "/missing.xml", StreamPlayer.StreamType.HLS);
        await("adError");
        // as LivePlayerView's onAdError does: show and resume content
        player.resumeShowPlayer();
        await("size");
        assertTrue(player.isPlaying());
        assertFalse(events.contains("adStart"));
    }
}
