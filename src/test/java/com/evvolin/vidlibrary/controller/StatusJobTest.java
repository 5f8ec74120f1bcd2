/*
 * Runs the status job against a local file server and checks what it leaves behind: the first run
 * reads a two-channel document and must fill the shared preferences and EvvolinConstants, and the
 * second finds the document deleted and must report false without clearing them. serve() points
 * the evvolin.base.url property at the server before any run. runStatusJob starts the job,
 * subscribes to its result and pumps the main looper until that result arrives.
 */
package com.evvolin.vidlibrary.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.FileServer;

@RunWith(RobolectricTestRunner.class)
public class StatusJobTest {

    /**
     * The first channel, tv5, carries every field the test checks, while the second has only a
     * live URL, so constants should come from tv5 while both channels land in preferences under
     * their channel_name; flags and the ad schedule are strings.
     */
    private static final String STATUS = "{\"channels\":["
            + "{\"channel_name\":\"tv5\",\"ga_analytics_id\":\"UA-1\",\"livetv_url\":\"http://127.0.0.1/a.m3u8\","
            + "\"livetv_url_3g\":\"http://127.0.0.1/a3.m3u8\",\"radio_url\":\"http://127.0.0.1/r.mp3\","
            + "\"livetv_midroll_enabled\":\"true\",\"livetv_midroll_adschedule\":[\"5\",\"20\"],"
            + "\"livetv_preroll_adtag\":\"http://127.0.0.1/live.xml\",\"vod_preroll_adtag\":\"http://127.0.0.1/vod.xml\"},"
            + "{\"channel_name\":\"other\",\"livetv_url\":\"http://127.0.0.1/b.m3u8\"}]}";

    private static File root;
    private static File statusFile;
    private static HttpServer server;

    @BeforeClass
    public static void serve() throws Exception {
        root = Files.createTempDirectory("status").toFile();
        // The document sits under prod/tv5/ in the served directory and the test writes it itself,
        // so deleting it later makes the same request fail.
        statusFile = new File(root, "prod/tv5/tv5_sdk_multiple.status");
        // Port 0 lets the system choose a free port, which baseUrl then reports.
        server = FileServer.start(root, 0);
        System.setProperty("evvolin.base.url", FileServer.baseUrl(server));
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static List<Boolean> runStatusJob(Context context) throws InterruptedException {
        final List<Boolean> told = new ArrayList<>();
        EvvolinStatusInit.init(context);
        EvvolinSDK.getThis().setListener(told::add);
        // Polls every 20 ms for up to 10 s; idling the main looper runs the tasks posted there,
        // through which the result is expected to reach the told list. A timeout returns an empty
        // list, which the callers' assertEquals then rejects.
        long end = System.currentTimeMillis() + 10000;
        while (told.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return told;
    }

    @Test
    public void statusDocumentFillsPrefsAndConstantsThenFailureKeepsThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        statusFile.getParentFile().mkdirs();
        Files.write(statusFile.toPath(), STATUS.getBytes(StandardCharsets.UTF_8));

        assertEquals(Arrays.asList(true), runStatusJob(context));
        SharedPreferences prefs = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);
        assertTrue(prefs.getString("tv5", "").contains("http://127.0.0.1/a.m3u8"));
        assertTrue(prefs.getString("other", "").contains("http://127.0.0.1/b.m3u8"));
        assertEquals("http://127.0.0.1/a.m3u8", EvvolinConstants.streamUrl);
        assertEquals("http://127.0.0.1/a3.m3u8", EvvolinConstants.streamUrl3G);
        assertEquals("http://127.0.0.1/r.mp3", EvvolinConstants.audioStreamUrl);
        assertEquals("UA-1", EvvolinConstants.ANALYTICS_ID);
        assertTrue(EvvolinConstants.enable_ads);
        assertEquals(Arrays.asList("5", "20"), EvvolinConstants.mid_ad_interval);
        // the VOD pre-roll tag is the VOD one, also when a channel is applied on its own
        assertEquals("http://127.0.0.1/vod.xml", EvvolinConstants.Preroll_vod);
        EvvolinConstants.Preroll_vod = null;
        EvvolinSDK.getThis().updateStatusDataArray(EvvolinSDK.mEvvolinModel.getChannels().get(0));
        assertEquals("http://127.0.0.1/vod.xml", EvvolinConstants.Preroll_vod);

        // the document is gone: the listener hears false and channel 0's constants stay
        assertTrue(statusFile.delete());
        assertEquals(Arrays.asList(false), runStatusJob(context));
        assertEquals("http://127.0.0.1/a.m3u8", EvvolinConstants.streamUrl);
        assertEquals("UA-1", EvvolinConstants.ANALYTICS_ID);
    }
}
