// Stand-in for Google Mobile Ads' interstitial: a load fails when the ad unit id is empty and
// otherwise readies a plain full-screen placeholder that show() opens and Close shuts.
package com.google.android.gms.ads;

import android.content.Context;

import stubs.ads.Placeholder;

public final class InterstitialAd {

    private final Context mContext;
    private AdListener mAdListener;
    private String mAdUnitId;
    private boolean mLoaded;
    private boolean mShowing;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean served = mAdUnitId != null && !mAdUnitId.isEmpty();
        Placeholder.answer(() -> {
            mLoaded = served;
            if (mAdListener == null) {
                return;
            }
            if (served) {
                mAdListener.onAdLoaded();
            } else {
                mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Does nothing unless an ad is loaded; an ad shows once and stays loaded until it is closed. */
    public void show() {
        if (!mLoaded || mShowing) {
            return;
        }
        mShowing = true;
        Placeholder.fullScreen(mContext, "AdMob interstitial " + mAdUnitId, AdView.COLOR, () -> {
            mLoaded = false;
            mShowing = false;
            if (mAdListener != null) {
                mAdListener.onAdClosed();
            }
        });
    }
}
