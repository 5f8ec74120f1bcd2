// Stand-in for the IMA SDK's AdEvent, its listener and the event types the stand-in's ads manager sends.
package com.google.ads.interactivemedia.v3.api;

public class AdEvent {

    public interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    public enum AdEventType {
        LOADED, STARTED, COMPLETED, SKIPPED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED
    }

    private final AdEventType type;

    public AdEvent(AdEventType type) {
        this.type = type;
    }

    public AdEventType getType() {
        return type;
    }
}
