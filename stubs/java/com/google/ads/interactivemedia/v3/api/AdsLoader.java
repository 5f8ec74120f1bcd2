// Stand-in for the IMA SDK's AdsLoader: reads the ad tag URL on a thread of its own. An empty, unreadable or
// adless answer is an AdErrorEvent; a VAST answer's first MediaFile (resolved against the tag URL) and its
// Linear skipoffset go to a new AdsManager. Events come on the main looper.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Follows no Wrapper redirect and plays no VMAP ad breaks, unlike the SDK's loader, which does
 * both; a wrapper answer here fails as having no ad.
 */
public class AdsLoader {

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    private static final Pattern MEDIA_FILE = Pattern.compile(
            "<MediaFile\\b[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*(.*?)\\s*(?:\\]\\]>)?\\s*</MediaFile>", Pattern.DOTALL);
    private static final Pattern SKIP_OFFSET = Pattern.compile(
            "<Linear\\b[^>]*\\bskipoffset=\"(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)\"");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();

    /**
     * The settings are ignored, so a language set on them changes nothing here.
     */
    AdsLoader(ImaSdkSettings settings) {
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void requestAds(final AdsRequest request) {
        new Thread(() -> {
            try {
                String tagUrl = request.getAdTagUrl();
                String vast = read(tagUrl);
                if (vast.isEmpty()) {
                    throw new AdError("Empty VAST response: " + tagUrl);
                }
                Matcher mediaFile = MEDIA_FILE.matcher(vast);
                // The first MediaFile is taken as is, while the SDK chooses among the media files
                // by type and size.
                if (!mediaFile.find() || mediaFile.group(1).isEmpty()) {
                    throw new AdError("No ad in the VAST response: " + tagUrl);
                }
                String mediaUrl = URI.create(tagUrl).resolve(mediaFile.group(1).trim()).toString();
                Matcher skip = SKIP_OFFSET.matcher(vast);
                long skipOffsetMs = skip.find() ? Math.round((Integer.parseInt(skip.group(1)) * 3600
                        + Integer.parseInt(skip.group(2)) * 60 + Double.parseDouble(skip.group(3))) * 1000) : -1;
                handler.post(() -> {
                    AdsManager adsManager = new AdsManager(request.getAdDisplayContainer(), mediaUrl, skipOffsetMs);
                    for (AdsLoadedListener listener : loadedListeners) {
                        listener.onAdsManagerLoaded(new AdsManagerLoadedEvent(adsManager));
                    }
                });
            } catch (AdError e) {
                postError(e);
            } catch (IOException | RuntimeException e) {
                postError(new AdError("Ad tag could not be read: " + e));
            }
        }, "AdsLoader").start();
    }

    /** No post-roll is ever scheduled by the stand-in, so the end of content starts nothing. */
    public void contentComplete() {
    }

    private void postError(AdError error) {
        handler.post(() -> {
            for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                listener.onAdError(new AdErrorEvent(error));
            }
        });
    }

    private static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name()).trim();
        }
    }
}
