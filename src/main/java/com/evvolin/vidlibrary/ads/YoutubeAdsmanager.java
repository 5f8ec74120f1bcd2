/*
 * Registers as both an IMA ad-event and ad-error listener, and ignores both kinds of callback,
 * since each body is empty.
 */
package com.evvolin.vidlibrary.ads;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

public class YoutubeAdsmanager implements AdErrorEvent.AdErrorListener, AdEvent.AdEventListener{

    @Override
    public void onAdEvent(AdEvent adEvent) {

    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {

    }
}
