// Stand-in for the IMA SDK's AdsManager: plays one linear ad's media file through the app's VideoAdPlayer.
// init() loads it (LOADED), start() plays it; the player's onPlay is STARTED, its onEnded is COMPLETED and its
// onError an AdErrorEvent. While the ad plays its progress is polled; past the skip offset a "Skip ad" button
// shows in the ad container, and skip() stops the ad (SKIPPED). A finished ad asks content to resume.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows no ad UI but a plain Skip ad button and has no pause or resume. It never fires
 * CONTENT_PAUSE_REQUESTED, quartile or click events and sends no tracking pings. The SDK's manager
 * asks content to pause before a linear ad and reports impressions.
 */
public class AdsManager {

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<AdEvent.AdEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final AdDisplayContainer container;
    private final String mediaUrl;
    private final long skipOffsetMs;
    private boolean started;
    private boolean finished;
    private Button skipButton;

    private final Runnable pollProgress = new Runnable() {
        @Override
        public void run() {
            if (container.getPlayer().getAdProgress().getCurrentTime() * 1000 >= skipOffsetMs && skipOffsetMs >= 0
                    && skipButton == null && container.getAdContainer() != null) {
                skipButton = new Button(container.getAdContainer().getContext());
                skipButton.setText("Skip ad");
                skipButton.setOnClickListener(v -> skip());
                container.getAdContainer().addView(skipButton, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private final VideoAdPlayer.VideoAdPlayerCallback callback = new VideoAdPlayer.VideoAdPlayerCallback() {
        @Override
        public void onPlay() {
            if (!started && !finished) {
                started = true;
                fire(AdEvent.AdEventType.STARTED);
                pollProgress.run();
            }
        }

        @Override
        public void onEnded() {
            if (started && !finished) {
                finish(AdEvent.AdEventType.COMPLETED);
            }
        }

        @Override
        public void onError() {
            if (!finished) {
                end();
                for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                    listener.onAdError(new AdErrorEvent(new AdError("The ad media could not be played: " + mediaUrl)));
                }
            }
        }
    };

    AdsManager(AdDisplayContainer container, String mediaUrl, long skipOffsetMs) {
        this.container = container;
        this.mediaUrl = mediaUrl;
        this.skipOffsetMs = skipOffsetMs;
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    public void init() {
        container.getPlayer().addCallback(callback);
        container.getPlayer().loadAd(mediaUrl);
        fire(AdEvent.AdEventType.LOADED);
    }

    public void start() {
        if (!finished) {
            container.getPlayer().playAd();
        }
    }

    public void skip() {
        if (started && !finished) {
            container.getPlayer().stopAd();
            finish(AdEvent.AdEventType.SKIPPED);
        }
    }

    public void destroy() {
        if (started && !finished) {
            container.getPlayer().stopAd();
        }
        end();
        eventListeners.clear();
        errorListeners.clear();
    }

    private void finish(AdEvent.AdEventType type) {
        end();
        fire(type);
        fire(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
        fire(AdEvent.AdEventType.ALL_ADS_COMPLETED);
    }

    private void end() {
        finished = true;
        handler.removeCallbacks(pollProgress);
        container.getPlayer().removeCallback(callback);
        if (skipButton != null && skipButton.getParent() != null) {
            ((ViewGroup) skipButton.getParent()).removeView(skipButton);
        }
        skipButton = null;
    }

    private void fire(AdEvent.AdEventType type) {
        AdEvent event = new AdEvent(type);
        for (AdEvent.AdEventListener listener : eventListeners) {
            listener.onAdEvent(event);
        }
    }
}
