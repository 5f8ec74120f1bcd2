// Stand-in for Google Mobile Ads' banner view (the served 8.4.0 SDK never answers a load here):
// a load fails when the ad unit id is empty and otherwise shows a plain placeholder banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import stubs.ads.Placeholder;

public class AdView extends FrameLayout {

    static final int COLOR = 0xFF2E7D32;

    private AdListener mAdListener;
    private AdSize mAdSize;
    private String mAdUnitId;

    public AdView(Context context) {
        super(context);
    }

    /** From a layout: reads the adSize ("BANNER") and adUnitId attributes. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String value = attrs.getAttributeResourceValue(i, 0) != 0
                    ? context.getString(attrs.getAttributeResourceValue(i, 0)) : attrs.getAttributeValue(i);
            if ("adUnitId".equals(attrs.getAttributeName(i))) {
                mAdUnitId = value;
            } else if ("adSize".equals(attrs.getAttributeName(i)) && "BANNER".equals(value)) {
                mAdSize = AdSize.BANNER;
            }
        }
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // The SDK throws IllegalStateException when loadAd runs without ad size or unit id; here
        // an empty id reports a failed load and size defaults to BANNER.
        final boolean served = mAdUnitId != null && !mAdUnitId.isEmpty();
        Placeholder.answer(() -> {
            if (served) {
                removeAllViews();
                float density = getResources().getDisplayMetrics().density;
                AdSize size = mAdSize != null ? mAdSize : AdSize.BANNER;
                addView(Placeholder.view(getContext(), "AdMob " + mAdUnitId, COLOR),
                        new LayoutParams((int) (size.getWidth() * density), (int) (size.getHeight() * density)));
            }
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
}
