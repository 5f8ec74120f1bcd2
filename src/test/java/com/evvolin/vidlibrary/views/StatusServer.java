package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.controller.EvvolinStatusInit;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.FileServer;

/** A folder served on this machine as the library's host, and the status job run against it. */
final class StatusServer {

    static HttpServer server;
    static File root;
    static String base;

    static void start() throws IOException {
        root = Files.createTempDirectory("served").toFile();
        server = FileServer.start(root, 0);
        base = FileServer.baseUrl(server);
        System.setProperty("evvolin.base.url", base);
    }

    static void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    static void file(String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves one channel (JSON members) as the status document and runs the status job on Wi-Fi. */
    static void runStatusJob(Context context, String channel) throws Exception {
        file("prod/tv5/tv5_sdk_multiple.status", "{\"channels\":[{" + channel + "}]}");
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        final List<Boolean> told = new ArrayList<>();
        EvvolinStatusInit.init(context);
        EvvolinSDK.getThis().setListener(told::add);
        await(() -> told.contains(true));
    }

    /** Runs the main looper (100 ms a step) until the condition holds; reads happen on other threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 300 && !met; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
