/*
 * Starts the stub HTTP servers on a port the system picks (port 0), each answering from a
 * temporary JSON file. It points the app at them through system properties, and both news and
 * videos set evvolin.base.url, so the server started last wins. waitFor is how tests wait for
 * answers that OkHttp delivers to the main looper.
 */
package com.tv.five.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.server.FileServer;
import stubs.server.NewsServer;
import stubs.server.VideoListServer;

/** The replacement servers on this machine, fed a data file the test writes. */
class Servers {

    /**
     * This is shared static state: news() sets it and write() overwrites it, so write() before
     * news() throws a NullPointerException.
     */
    static File newsData;

    static HttpServer news(String json) throws IOException {
        newsData = File.createTempFile("news", ".json");
        write(json);
        HttpServer server = NewsServer.start(newsData, 0);
        // The base URL includes the port the system picked, so it is only known after the server
        // has started.
        System.setProperty("news.base.url", FileServer.baseUrl(server));
        System.setProperty("evvolin.base.url", FileServer.baseUrl(server));
        return server;
    }

    static HttpServer videos(String json) throws IOException {
        File data = File.createTempFile("videos", ".json");
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        HttpServer server = VideoListServer.start(data, 0);
        System.setProperty("videos.base.url", FileServer.baseUrl(server));
        System.setProperty("evvolin.base.url", FileServer.baseUrl(server));
        return server;
    }

    static void write(String json) throws IOException {
        Files.write(newsData.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A post as the backend sends it; odd ids carry a video. */
    static String post(int id, int termId) {
        return "{\"post_id\":" + id + ",\"term_id\":" + termId + ",\"title\":\"Story " + id + "\",\"featured_img\":\"http://127.0.0.1:9/"
                + id + ".png\",\"post_date\":\"2019-03-01\",\"post_time\":\"10:00\",\"post_url\":\"https://news.example/story/" + id
                + "\",\"content\":\"<p>Body " + id + "</p>\\nline two\",\"video_url\":\"" + (id % 2 == 1 ? "https://youtu.be/abcdefghij" + id % 10 : "") + "\"}";
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds. The condition is checked after each idle, so a condition
        // that already holds returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // This fails the test with "timed out" once the deadline passes. Otherwise it sleeps
            // 20 ms so the network threads can post their answers.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
