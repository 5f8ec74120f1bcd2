// Stand-in for the Audience Network's interstitial: a load fails when the placement id is empty
// and otherwise readies a plain full-screen placeholder that show() opens and Close shuts.
package com.facebook.ads;

import android.content.Context;

import stubs.ads.Placeholder;

public class InterstitialAd implements Ad {

    private final Context mContext;
    private final String mPlacementId;
    private InterstitialAdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mAdListener = listener;
    }

    @Override
    public void loadAd() {
        AdLoad.answer(this, mPlacementId, () -> mLoaded = true, () -> mAdListener);
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /** Shows a loaded ad once; false when none is loaded. */
    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        Placeholder.fullScreen(mContext, "Audience Network interstitial " + mPlacementId, AdView.COLOR, () -> {
            if (mAdListener != null) {
                mAdListener.onInterstitialDismissed(this);
            }
        });
        if (mAdListener != null) {
            mAdListener.onInterstitialDisplayed(this);
        }
        return true;
    }
}
