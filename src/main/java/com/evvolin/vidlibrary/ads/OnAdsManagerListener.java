/*
 * Callback contract through which ad managers report an ad's failure, load or click, naming
 * network and type; AdsPreRollManager always passes a null layout and never calls onAdLoaded.
 */
package com.evvolin.vidlibrary.ads;

import android.view.ViewGroup;

/**
 * OnAdsManagerListener interface
 */

public interface OnAdsManagerListener {
    void onAdFailedToLoad(ViewGroup layout, AdsManager.AdsNetwork adsnetwork, AdsManager.AdsType adstype);
    void onAdLoaded(ViewGroup layout, AdsManager.AdsNetwork adsnetwork, AdsManager.AdsType adstype);
    void onAdClick(ViewGroup layout, AdsManager.AdsNetwork adsnetwork, AdsManager.AdsType adstype);
}
