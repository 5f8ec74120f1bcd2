/*
 * Runs as a single JUnit test. The servers start once for the class: the status files on port
 * 8080, the news on port 8081 and the videos on a free port. The start loop follows up to five
 * activity hand-offs. For each, it pumps the looper for three seconds, fires any VideoView's
 * completion listener and builds the next activity from the intent just started. It then pumps the
 * looper for five more seconds and draws the final screen.
 */
package com.tv.five.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.FileServer;
import stubs.server.NewsServer;
import stubs.server.VideoListServer;

/**
 * Starts the program under Robolectric, its host here (README: "Start"): the replacement servers
 * answer from stubs/data, the app is created as Android would (MainApp.onCreate), the activity named
 * by -Dstart (SplashActivity by default) starts, a splash video's end is reported as the host would,
 * and each activity started in turn is brought up. The screen's visible texts are printed and a
 * picture of it is saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The order of adding fixes the indexes 0 to 2 that the base URL properties read below.
     */
    private static final List<HttpServer> SERVERS = new ArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        // This is a relative path, resolved against the working directory the test runs in.
        File data = new File("stubs/data");
        SERVERS.add(FileServer.start(new File(data, "status"), 8080));
        SERVERS.add(NewsServer.start(new File(data, "news.json"), 8081));
        SERVERS.add(VideoListServer.start(new File(data, "videos.json"), 0));
        System.setProperty("evvolin.base.url", FileServer.baseUrl(SERVERS.get(0)));
        System.setProperty("news.base.url", FileServer.baseUrl(SERVERS.get(1)));
        System.setProperty("videos.base.url", FileServer.baseUrl(SERVERS.get(2)));
    }

    @AfterClass
    public static void stopServers() {
        for (HttpServer server : SERVERS) {
            server.stop(0);
        }
    }

    @Test
    public void start() throws Exception {
        // -Dstart must give a fully qualified Activity class name, otherwise Class.forName or
        // asSubclass throws.
        String name = System.getProperty("start", "com.tv.five.news.activity.SplashActivity");
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // For example, the splash's video ends and it starts the next activity, which starts
        // nothing, so the loop breaks at step 1. Chains longer than five stop at the fifth
        // activity.
        for (int step = 0; step < 5; step++) {
            run(3000);
            VideoView video = find(activity.getWindow().getDecorView(), VideoView.class);
            // A VideoView with no listener set is left alone. find returns only the first
            // VideoView in the tree.
            if (video != null && shadowOf(video).getOnCompletionListener() != null) {
                // The listener gets null for the MediaPlayer, so it must not use that argument.
                shadowOf(video).getOnCompletionListener().onCompletion(null);
            }
            // Only the first pending start is followed, and the previous activity is left as it
            // is.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // Passing the intent hands its extras to the new activity.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        run(5000);
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName() + " shows:");
        printTexts(root);
        File picture = new File("target/screen.png");
        // createBitmap throws if the root has not been laid out to a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== picture: " + picture.getAbsolutePath());
    }

    /** Lets the servers answer and the main looper deliver, for about ms milliseconds. */
    private static void run(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * Searches depth-first, checking the view before its children, and returns the first match or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so blank TextViews print no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
