package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.player.LivePlayerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.FileServer;

/** The custom live screen, opened from TestActivity, plays the live stream of a served status document. */
@RunWith(RobolectricTestRunner.class)
public class TestingCustomLiveTvTest {

    private static HttpServer server;

    @BeforeClass
    public static void serve() throws Exception {
        File root = Files.createTempDirectory("live").toFile();
        server = FileServer.start(root, 0);
        String base = FileServer.baseUrl(server);
        System.setProperty("evvolin.base.url", base);
        new File(root, "prod/tv5").mkdirs();
        // channel 0 has no stream: only the launcher's ChannelName leads to the playing one
        Files.write(new File(root, "prod/tv5/tv5_sdk_multiple.status").toPath(), ("{\"channels\":["
                + "{\"channel_name\":\"tv5\",\"livetv_url\":\"" + base + "/none.m3u8\"},"
                + "{\"channel_name\":\"dilliaajtak\",\"livetv_interstitial_preference\":\"admob\",\"livetv_url\":\"" + base + "/live.m3u8\"}]}").getBytes());
        Files.write(new File(root, "live.m3u8").toPath(),
                "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\ns0.ts\n".getBytes());
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void playsLiveAboveItsList() throws Exception {
        TestActivity launcher = Robolectric.setupActivity(TestActivity.class);
        runUntil(() -> launcher.getSharedPreferences("AOP_PREFS", 0).contains("dilliaajtak"));
        launcher.findViewById(R.id.amBtnCustomLiveTv).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();

        TestingCustomLiveTv screen = Robolectric.buildActivity(TestingCustomLiveTv.class, intent).setup().get();
        LivePlayerView player = screen.findViewById(R.id.alLpvLivePlayerView);
        runUntil(player::isLiveTvRunning);
        assertTrue(player.isLiveTvRunning());
        RecyclerView list = screen.findViewById(R.id.alRvList);
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
