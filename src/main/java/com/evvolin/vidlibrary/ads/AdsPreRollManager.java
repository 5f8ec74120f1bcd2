/*
 * Loads and shows one full-screen interstitial from AdMob or Facebook, as a preference string
 * chooses, and turns each network's callbacks into calls on a single OnAdsManagerListener, always
 * tagged PreInterstitial. Callers store the ids and preference with setAdsInfo, may set the type
 * with setAdsType, prepare a network with adMobInterstitialAd or initFbAds, and then call
 * showInterstitialAd. AdMob is preloaded and shown on demand, while Facebook loads on demand and
 * shows itself from its load callback. A dismissed ad of either network reaches the listener as
 * onAdClick, and errors reach it as onAdFailedToLoad.
 */
package com.evvolin.vidlibrary.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvolin.vidlibrary.utils.MyLog;

public class AdsPreRollManager {

    private static final String TAG = "AdsPreRollManager";
    /**
     * Context handed to both SDKs whenever an ad object is created; it is held for the manager's
     * lifetime.
     */
    private Context mContext = null;
    private com.facebook.ads.InterstitialAd mFbInterstitialAd;
    private OnAdsManagerListener mListener = null;
    private InterstitialAd mAdmobInterstitialAd;
    private InterstitialAd mAdmmobMeditionInterstitialAd;
    private String mChocolateUnitId = null;
    /**
     * Defaults to BackInterstitial; it only gates the immediate failure reports in the two display
     * methods and feeds the log lines, and never changes the type passed to the listener.
     */
    private AdsManager.AdsType mAdType = AdsManager.AdsType.BackInterstitial;
    /**
     * Network preference; showInterstitialAd acts only on the exact values "admob" and "fb", and
     * the AdMob load-failure callback also reads it.
     */
    private String mAdsPref = null;
    private String mAdMobUnitId = null;
    private String mMediationUnitId = null;
    private String mFbUnitId = null;
    private boolean mIsChocolateInterstialLoaded = false;
    /**
     * Device id registered with the Facebook SDK as a test device in initFbAds.
     */
    private String mTestDevice = "4C68906A361C3E92008B7D1530AD6523";

    public AdsPreRollManager(Context context, OnAdsManagerListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * load admob interstital ad
     */
    public void adMobInterstitialAd() {
        // Each call builds a fresh InterstitialAd and request, replacing any earlier one, so
        // mAdMobUnitId must already be set through setAdsInfo.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdmobInterstitialAd = new InterstitialAd(mContext);
        mAdmobInterstitialAd.setAdUnitId(mAdMobUnitId);
        mAdmobInterstitialAd.loadAd(adRequest);
        mAdmobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                MyLog.d(TAG, "onAdClosed :  " + mAdType);
                if(mListener!=null) {
                    // Closing the ad is reported through onAdClick with a null layout; no other
                    // AdMob event reaches that callback.
                    mListener.onAdClick(null, AdsManager.AdsNetwork.AdMob, AdsManager.AdsType.PreInterstitial);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                        MyLog.d(TAG, "admob BackInterstitial : " + errorCode + mAdsPref);
                        // With Facebook preferred, this AdMob ad is only its fallback: its failed
                        // preload is not the pre-roll's failure, which displayAdMobInterstitialAd
                        // reports if the fallback is needed and not loaded.
                        if (mListener != null && !"fb".equals(mAdsPref)) {
                            mListener.onAdFailedToLoad(null, AdsManager.AdsNetwork.AdMob, AdsManager.AdsType.PreInterstitial);
                        }
            }

            @Override
            public void onAdLoaded() {
                // A loaded ad is not announced to the listener; it waits until
                // displayAdMobInterstitialAd shows it.
                super.onAdLoaded();
            }
        });
    }

    /**
     * displays admob adsInterstitial Ad
     */
    public void displayAdMobInterstitialAd() {
        // Does nothing until adMobInterstitialAd has created the instance.
        if (mAdmobInterstitialAd != null) {
            mAdmobInterstitialAd.show();
            // For the PreInterstitial type, an ad still not loaded after show is reported as
            // failed, so the caller still gets a callback when nothing could be shown.
            if (mAdType == AdsManager.AdsType.PreInterstitial && !mAdmobInterstitialAd.isLoaded()) {
                MyLog.d(TAG, " displayAdMobInterstitialAd load failed");
                if(mListener!=null) {
                    mListener.onAdFailedToLoad(null, AdsManager.AdsNetwork.AdMob, AdsManager.AdsType.PreInterstitial);
                }
            }
        }
    }

    /**
     * load fb interstitial ad
     */
    public void displayFbInterstitialAds() {
        // Requires initFbAds first; with no instance nothing is loaded or reported. The actual
        // show happens later, in mInterstitialAdListener.onAdLoaded.
        if (mFbInterstitialAd != null) {
            mFbInterstitialAd.loadAd();
            // When the type is BackInterstitial, an ad not yet loaded right after loadAd is
            // reported at once as a Facebook failure.
            if (mAdType == AdsManager.AdsType.BackInterstitial && !mFbInterstitialAd.isAdLoaded()) {
                if (mListener != null) {
                    mListener.onAdFailedToLoad(null, AdsManager.AdsNetwork.Fb, AdsManager.AdsType.PreInterstitial);
                }
            }
        }
    }

    /**
     * setup fb interstitial ad
     */
    public void initFbAds() {
        // Creates the Facebook ad only once, so a later change of mFbUnitId through setAdsInfo
        // does not reach an existing instance; the listener is attached before any loadAd.
        if (mFbInterstitialAd == null) {
            mFbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, mFbUnitId);
            mFbInterstitialAd.setAdListener(mInterstitialAdListener);

        // Registered only on first creation, together with the ad.
        AdSettings.addTestDevice(mTestDevice);
        }
    }

    /**
     * setup all the required params
     *
     * @param adsPref     ad network preference
     * @param adMobId     admob interstital id
     * @param fbId        fb id
     * @param mediationId admob mediation id
     * @param chocolateId chocolate ad unit id
     */
    public void setAdsInfo(String adsPref, String adMobId, String fbId, String mediationId, String chocolateId) {
        // Stores values only; nothing is loaded until adMobInterstitialAd or initFbAds runs.
        this.mAdsPref = adsPref;
        this.mAdMobUnitId = adMobId;
        this.mFbUnitId = fbId;
        this.mMediationUnitId = mediationId;
        this.mChocolateUnitId = chocolateId;
    }

    /**
     * setup adType Param
     *
     * @param adType set adType
     */
    public void setAdsType(AdsManager.AdsType adType) {
        // Can change between show calls, since it is read at display time rather than at load
        // time.
        this.mAdType = adType;
    }

    /**
     * display Interstital Ads
     */
    public void showInterstitialAd() {
        MyLog.d(TAG, "showInterstitialAd: " + mAdsPref);
        // mAdsPref must be set by setAdsInfo first, because calling equals on a null preference
        // throws; any other value, such as "none", shows nothing and reports nothing.
        if (mAdsPref.equals("admob")) {
            displayAdMobInterstitialAd();
        } else if (mAdsPref.equals("fb")) {
            displayFbInterstitialAds();
        }

    }

    /**
     * Listener for fb Interstitial ads
     */

    private InterstitialAdListener mInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Dismissal is reported as onAdClick, matching AdMob's onAdClosed.
            if(mListener!=null) {
                mListener.onAdClick(null, AdsManager.AdsNetwork.Fb, AdsManager.AdsType.PreInterstitial);
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            MyLog.d(TAG, "fb BackInterstitial : " + adError.getErrorMessage() + ", type : " + mAdType);
            if (mListener != null) {
                // Any Facebook error is forwarded as onAdFailedToLoad, whatever the current ad
                // type.
                mListener.onAdFailedToLoad(null, AdsManager.AdsNetwork.Fb, AdsManager.AdsType.PreInterstitial);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Shows as soon as loading finishes, which is what makes displayFbInterstitialAds a
            // load-and-show step.
            mFbInterstitialAd.show();
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };
}
