// Stand-in for the IMA SDK's VideoAdPlayer in its old form (eight methods): the app's player that the SDK
// plays an ad's media file in, and the callback the player tells of the ad's playback.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {

    void playAd();

    void loadAd(String url);

    void stopAd();

    void pauseAd();

    void resumeAd();

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    VideoProgressUpdate getAdProgress();

    interface VideoAdPlayerCallback {
        void onPlay();

        void onEnded();

        void onError();
    }
}
