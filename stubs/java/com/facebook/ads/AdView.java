// Stand-in for the Audience Network's banner view: a load fails when the placement id is empty
// and otherwise shows a plain placeholder banner.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.ads.Placeholder;

public class AdView extends FrameLayout implements Ad {

    static final int COLOR = 0xFF1565C0;

    private final String mPlacementId;
    private final AdSize mAdSize;
    private AdListener mAdListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        mAdSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    @Override
    public void loadAd() {
        AdLoad.answer(this, mPlacementId, () -> {
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(Placeholder.view(getContext(), "Audience Network " + mPlacementId, COLOR),
                    new LayoutParams((int) (mAdSize.width * density), (int) (mAdSize.height * density)));
        }, () -> mAdListener);
    }

    public void destroy() {
        mAdListener = null;
        removeAllViews();
    }
}
