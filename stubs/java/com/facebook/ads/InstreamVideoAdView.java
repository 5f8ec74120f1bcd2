// Stand-in for the Audience Network's in-stream video ad: a load fails when the placement id is
// empty and otherwise readies a plain placeholder "video" that show() plays for PLAY_MS.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.ads.Placeholder;

public class InstreamVideoAdView extends FrameLayout implements Ad {

    /** How long the placeholder video ad runs. */
    static final long PLAY_MS = 5000;

    private final String mPlacementId;
    private InstreamVideoAdListener mAdListener;
    private boolean mLoaded;

    public InstreamVideoAdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
    }

    public void setAdListener(InstreamVideoAdListener listener) {
        mAdListener = listener;
    }

    @Override
    public void loadAd() {
        AdLoad.answer(this, mPlacementId, () -> mLoaded = true, () -> mAdListener);
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /** Plays a loaded ad once and reports its end; false when none is loaded. */
    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        removeAllViews();
        addView(Placeholder.view(getContext(), "Audience Network video ad " + mPlacementId, AdView.COLOR),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Placeholder.answerAfter(() -> {
            if (mAdListener != null) {
                mAdListener.onAdVideoComplete(this);
            }
        }, PLAY_MS);
        return true;
    }

    public void destroy() {
        mAdListener = null;
        removeAllViews();
    }
}
