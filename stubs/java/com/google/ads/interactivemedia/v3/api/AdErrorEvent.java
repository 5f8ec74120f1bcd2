// Stand-in for the IMA SDK's AdErrorEvent and its listener.
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }

    private final AdError error;

    public AdErrorEvent(AdError error) {
        this.error = error;
    }

    public AdError getError() {
        return error;
    }
}
