package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.controller.EvvolinStatusInit;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.FileServer;

/**
 * Serves a temporary folder as the library's host with the stubs/ file server: the status document
 * and the files it names. Sets the network, runs the status job and the main looper, and runs
 * LiveTvFullScreenActivity with a channel "tv5" as the news app starts it.
 */
class LiveTvHarness {

    final File root;
    final HttpServer server;
    final String base;
    /** The tv5 channel of the status document; tests change entries before launch(). */
    final Map<String, Object> channel = new LinkedHashMap<>();

    LiveTvHarness() throws IOException {
        root = Files.createTempDirectory("live").toFile();
        server = FileServer.start(root, 0);
        base = FileServer.baseUrl(server);
        System.setProperty("evvolin.base.url", base);
        channel.put("channel_name", "tv5");
        channel.put("ga_analytics_id", "UA-1");
        channel.put("livetv_url", base + "/live/tv5.m3u8");
        channel.put("livetv_url_3g", base + "/live/tv5_3g.m3u8");
        channel.put("livetv_url_2g", base + "/live/tv5_2g.m3u8");
        channel.put("livetv_midroll_enabled", "false");
        channel.put("livetv_top_banner_display", "true");
        channel.put("livetv_bottom_banner_display", "true");
        channel.put("livetv_bottom_landscape_banner_display", "true");
        channel.put("livetv_top_banner_preference", "admob");
        channel.put("livetv_bottom_banner_preference", "fb");
        channel.put("livetv_bottom_landscape_banner_preference", "admob");
        channel.put("livetv_top_banner_id_admob", "admob-top");
        channel.put("livetv_bottom_banner_id_fb", "fb-bottom");
        channel.put("livetv_interstitial_preference", "admob");
        channel.put("livetv_interstitial_id_admob", "admob-back");
        channel.put("livetv_interstitial_back", "true");
        channel.put("videoplay_duration_for_interstital", "0");
        channel.put("adbreak_message", "Ad break");
    }

    void stop() {
        server.stop(0);
    }

    void write(String path, String text) throws IOException {
        write(path, text.getBytes(StandardCharsets.UTF_8));
    }

    void write(String path, byte[] data) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }

    /** Serves a VAST document at ads/ad.xml whose one linear ad is a 2 s MP4 beside it. */
    void writeAd() throws IOException {
        write("ads/ad.xml", "<VAST version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear>"
                + "<MediaFiles><MediaFile><![CDATA[ad.mp4]]></MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>");
        write("ads/ad.mp4", mp4(2000, 640, 360));
    }

    /** A live HLS playlist (no end), as a channel's stream server gives it. */
    static String livePlaylist() {
        return "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow/index.m3u8\n";
    }

    /** The header of an MP4 file (ftyp, moov with mvhd and one tkhd) of the given length. */
    static byte[] mp4(int durationMs, int width, int height) {
        ByteBuffer tkhd = ByteBuffer.allocate(92).putInt(92).put("tkhd".getBytes(StandardCharsets.US_ASCII));
        tkhd.putInt(84, width << 16).putInt(88, height << 16);
        ByteBuffer mvhd = ByteBuffer.allocate(108).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        mvhd.putInt(20, 1000).putInt(24, durationMs);
        ByteBuffer trak = ByteBuffer.allocate(100).putInt(100).put("trak".getBytes(StandardCharsets.US_ASCII)).put(tkhd.array());
        ByteBuffer moov = ByteBuffer.allocate(216).putInt(216).put("moov".getBytes(StandardCharsets.US_ASCII))
                .put(mvhd.array()).put(trak.array());
        ByteBuffer file = ByteBuffer.allocate(232).putInt(16).put("ftypisom".getBytes(StandardCharsets.US_ASCII))
                .putInt(0x200).put(moov.array());
        return file.array();
    }

    /** Sets the active network: a ConnectivityManager type and, for mobile, its network type. */
    static void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /** Serves the status document with these channels (JSON objects), in this order. */
    void serveStatus(String... channels) throws IOException {
        write("prod/tv5/tv5_sdk_multiple.status", "{\"channels\":[" + String.join(",", channels) + "]}");
    }

    /** Serves the status document with these channels and runs the status job until it tells success. */
    void runStatusJob(String... channels) throws IOException, InterruptedException {
        serveStatus(channels);
        final List<Boolean> told = new ArrayList<>();
        EvvolinStatusInit.init(RuntimeEnvironment.getApplication());
        EvvolinSDK.getThis().setListener(told::add);
        assertTrue("status job", runUntil(() -> told.contains(true), 30000));
    }

    /** Serves the tv5 channel as the status document and runs the status job, as the app does at its start. */
    void runStatusJob() throws IOException, InterruptedException {
        runStatusJob(new Gson().toJson(channel));
    }

    /** Opens the screen as the app's LIVE button does. */
    static ActivityController<LiveTvFullScreenActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvFullScreenActivity.class)
                .putExtra("ChannelName", "tv5");
        return Robolectric.buildActivity(LiveTvFullScreenActivity.class, intent).setup();
    }

    ActivityController<LiveTvFullScreenActivity> launch() throws IOException, InterruptedException {
        runStatusJob();
        return open();
    }

    /**
     * Lets the HTTP and player threads answer and the main looper run, with the clock moving
     * 100 ms a step, until the condition holds or maxMs of clock time have passed.
     */
    static boolean runUntil(BooleanSupplier condition, long maxMs) throws InterruptedException {
        for (long ms = 0; ms <= maxMs; ms += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
