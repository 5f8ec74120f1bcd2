// Stand-in for the IMA SDK's AdError: why an ad could not load or play.
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {
    public AdError(String message) {
        super(message);
    }
}
