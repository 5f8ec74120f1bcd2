/*
 * Loads and shows AdMob and Facebook banner, interstitial and in-stream video ads, and routes
 * their outcomes to an OnAdsManagerListener or to finishing the host Activity. setAdsInfo and
 * setAdsType set the preference, unit ids and ad type that the interstitial paths read.
 * adMobInterstitialAd or initFbAds must run before showInterstitialAd, which picks the network
 * from the preference. For BackInterstitial a dismissal finishes the Activity; otherwise
 * dismissals and failures go to the listener as PreInterstitial. Banner failures share a throttle
 * per network, and an in-stream ad's end or error resumes the player named by the stored player
 * type.
 */
package com.evvolin.vidlibrary.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.player.LivePlayerView;
import com.evvolin.vidlibrary.player.VodPlayerView;
import com.evvolin.vidlibrary.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {

    private static final String TAG = "AdsManager";

    /**
     * Must be an Activity whenever an interstitial can finish it, because those paths cast it to
     * Activity.
     */
    private Context mContext = null;

    /**
     * Receives load, failure and click callbacks; every call site checks it for null, so passing
     * null is allowed.
     */
    private OnAdsManagerListener mListener = null;

    /**
     * Interstitial callbacks compare the stored type against BackInterstitial and PreInterstitial,
     * while banner callbacks always report Banner.
     */
    public enum AdsType {
        Banner,
        BackInterstitial,
        PreInterstitial,
        Rewardvideo,
        InStream, Interstitial
    };
    /**
     * Tags each listener callback with the network that produced it.
     */
    public enum AdsNetwork {
        AdMob,
        Fb
    };

    // admob
    private InterstitialAd mAdmobInterstitialAd;

    /**
     * Created once by initFbVidAds and shown from its own onAdLoaded callback.
     */
    private InstreamVideoAdView instreamVideoAdView;

    // facebook
    public com.facebook.ads.InterstitialAd mFbInterstitialAd;

    // available ads info
    private String mAdsPref = null;
    /**
     * Unit ids from setAdsInfo; adMobInterstitialAd and initFbAds read them when creating their
     * ads, so setAdsInfo must be called before those.
     */
    private String mAdMobUnitId;
    private String mFbUnitId = null;

    // last ads error duration
    private ViewGroup mAdMobContainer;
    /**
     * Together with mAdMobContainer, holds the container of the last reported banner failure per
     * network, compared by view id to tell a new container from a repeat.
     */
    private ViewGroup mFbAdsContainer;
    /**
     * Time in milliseconds of the last reported banner failure per network; -1 means none yet, so
     * the first failure is always reported.
     */
    private long mAdmobErrorDuration = -1;
    private long mFbErrorDuration = -1;
    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000), the least gap before a repeated
     * banner failure for the same container is reported again.
     */
    private static final long INTERVAL = 5 * 60 * 1000;

    /**
     * Defaults to BackInterstitial, so without setAdsType a dismissed interstitial finishes the
     * Activity.
     */
    private AdsType mAdType = AdsType.BackInterstitial;

    private String mTestDevice = "4C68906A361C3E92008B7D1530AD6523";

    /**
     * Set by setBackPressed; a failed BackInterstitial load finishes the Activity from the load
     * callback only when this is true.
     */
    private boolean mIsBackPressed = false;

    private boolean mIsChocolateInterstialLoaded = false;

    /**
     * Compared, ignoring case, with "LivePlayerView" when an in-stream ad ends; any other value,
     * the empty default included, resumes the on-demand player.
     */
    private String mPlayerType = "";
    private LinearLayout adContainer;

    /**
     * Stores the context and listener only; no ad is created until the init or show methods run.
     */
    public AdsManager(Context context, OnAdsManagerListener listener) {
        mContext = context;
        mListener = listener;


    }

    /**
     * Creates a new AdMob interstitial for mAdMobUnitId and starts loading it;
     * displayAdMobInterstitialAd shows it later. Each call replaces the previous ad object.
     */
    public void adMobInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdmobInterstitialAd = new InterstitialAd(mContext);
        mAdmobInterstitialAd.setAdUnitId(mAdMobUnitId);
        mAdmobInterstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd starts, and its callbacks read mAdType and
        // mAdsPref as they are when the callback fires, not when the load began.
        mAdmobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                MyLog.d(TAG, "onAdClosed :  " + mAdType);
                // Closing a back-press ad leaves the screen; closing any other type is reported
                // through onAdClick tagged PreInterstitial.
                if (mAdType == AdsType.BackInterstitial) {
                    if (mContext != null) {
                        ((Activity) mContext).finish();
                    }
                } else {
                    if (mListener != null) {
                        mListener.onAdClick(null, AdsNetwork.AdMob, AdsType.PreInterstitial);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                MyLog.d(TAG, "admob BackInterstitial : " + errorCode + mAdsPref);
                if (mAdType == AdsType.BackInterstitial) {
                    // Without a prior back press nothing finishes here; a later
                    // displayAdMobInterstitialAd then finds the ad not loaded and finishes the
                    // Activity itself.
                    if (mIsBackPressed && mContext != null) {
                        ((Activity) mContext).finish();
                    }
                } else if (!"fb".equals(mAdsPref)) {
                    // With Facebook preferred, this AdMob ad is only its fallback: its failed
                    // preload is not the pre-roll's failure, which displayAdMobInterstitialAd
                    // reports if the fallback is needed and not loaded.
                    if (mListener != null) {
                        mListener.onAdFailedToLoad(null, AdsNetwork.AdMob, AdsType.PreInterstitial);
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

    }

    /**
     * Shows the preloaded AdMob interstitial. A BackInterstitial that is missing or not loaded
     * finishes the Activity at once; a PreInterstitial that is not loaded marks the pre-roll done
     * in the shared constant and reports a failure.
     */
    public void displayAdMobInterstitialAd(){

        if (mAdmobInterstitialAd != null) {
            if (mAdType == AdsType.BackInterstitial && !mAdmobInterstitialAd.isLoaded() && mContext != null) {
                ((Activity) mContext).finish();
            }
            // show() is reached even when the ad is not loaded; the isLoaded check after it
            // decides whether the pre-roll is treated as failed.
            mAdmobInterstitialAd.show();

            if (mAdType == AdsType.PreInterstitial && !mAdmobInterstitialAd.isLoaded() ) {
                MyLog.d(TAG, " displayAdMobInterstitialAd load failed");
                // The shared flag is set before the listener is told, so the listener already sees
                // the pre-roll as completed.
                EvvolinConstants.youtubePrerolladCompleted = true;
                if (mListener != null) {
                    mListener.onAdFailedToLoad(null, AdsNetwork.AdMob, AdsType.PreInterstitial);
                }
            }
        } else {
            if (mAdType == AdsType.BackInterstitial && mContext != null) {
                ((Activity) mContext).finish();
            }
        }
    }

    /**
     * Starts a Facebook load. The ad is shown from onAdLoaded; its dismissal or load error then
     * finishes the Activity or reports to the listener.
     */
    public void displayFbInterstitialAds(){
        if (mFbInterstitialAd != null) {
            mFbInterstitialAd.loadAd();
        } else {
            if (mAdType == AdsType.BackInterstitial && mContext != null) {
                ((Activity) mContext).finish();
            }
        }
    }

    /**
     * Creates the Facebook interstitial once for mFbUnitId and attaches mInterstitialAdListener;
     * later calls keep the first ad and unit id. Loading starts only in displayFbInterstitialAds.
     */
    public void initFbAds(){
        if (mFbInterstitialAd == null) {
            mFbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, mFbUnitId);
            mFbInterstitialAd.setAdListener(mInterstitialAdListener);
            AdSettings.addTestDevice("0038F82CB8784C38556F318EB3642C37");
        }
    }

    /**
     * Creates the in-stream view only once, for the given placement id, and playerType picks
     * which player resumes after the ad.
     */
    public void initFbVidAds(Context context, String placementId, String playerType){
        mPlayerType = playerType;
        if(instreamVideoAdView == null) {
            // 256 by 144 keeps a 16:9 ratio (256 / 16 = 16, 144 / 9 = 16).
            AdSize size = new AdSize(256, 144);
            instreamVideoAdView = new InstreamVideoAdView(context, placementId, size);
            instreamVideoAdView.setAdListener(instreamVideoAdListener);
            List<String> testDevices = new ArrayList<String>();
            testDevices.add("E2A966BBA36E0AA70E916FFD5B1836FD");
            testDevices.add("27F44EB0AB44F925B8CCDA4438A6A1A6");
            AdSettings.addTestDevices(testDevices);

            // Loading starts right away and the view is shown from onAdLoaded; since the view is
            // never reset, later calls start no new load.
            instreamVideoAdView.loadAd();
        }
    }

    /**
     * Stores the network preference, which showInterstitialAd compares with "admob" and "fb", plus
     * the interstitial unit ids.
     */
    public void setAdsInfo(String pref, String admobUnitid, String fbUnitId, String rewardUnitId) {
        mAdsPref = pref;
        mAdMobUnitId = admobUnitid;
        mFbUnitId = fbUnitId;
    }

    public void setAdsType(AdsType type) {
        mAdType = type;
    }

    public void setBackPressed(boolean back){
        mIsBackPressed = back;
    }

    /**
     * Replaces the container's views with a new AdMob banner for adUnitId and loads it. Every load
     * success is reported, failures go through the throttle below, and exceptions during setup are
     * logged rather than rethrown.
     */
    public void showAdMobBanner(final ViewGroup container, String adUnitId){
        MyLog.d(TAG, "showAdMobBanner===>");


        try {
            AdView adView = new AdView(mContext);
            AdListener listener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    MyLog.d(TAG, "onAdFailedToLoad Admob " + errorCode);
                    // Failure reports are throttled. The first failure is reported. A failure for
                    // a different container id is reported and resets the timer. A repeat for the
                    // same container is reported only after INTERVAL, and resets the timer too.
                    if (mAdmobErrorDuration == -1) {
                        mAdmobErrorDuration = System.currentTimeMillis();
                        mAdMobContainer = container;
                        if (mListener != null) {
                            mListener.onAdFailedToLoad(container, AdsNetwork.AdMob, AdsType.Banner);
                        }
                    } else if (mAdMobContainer != null &&
                            mAdMobContainer.getId() != container.getId()) {
                        if (mListener != null) {
                            mListener.onAdFailedToLoad(container, AdsNetwork.AdMob, AdsType.Banner);
                        }
                        mAdmobErrorDuration = System.currentTimeMillis();
                        mAdMobContainer = container;
                    } else if (System.currentTimeMillis() - mAdmobErrorDuration > INTERVAL){
                        if (mListener != null) {
                            mListener.onAdFailedToLoad(container, AdsNetwork.AdMob, AdsType.Banner);
                        }
                        mAdmobErrorDuration = System.currentTimeMillis();
                        mAdMobContainer = container;
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mListener != null) {
                        mListener.onAdLoaded(container, AdsNetwork.AdMob, AdsType.Banner);
                    }
                }
            };
            adView.setAdListener(listener);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(adUnitId);


            // Clearing first keeps a single banner in the container when this is called again for
            // it.
            container.removeAllViews();
            container.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Works like showAdMobBanner for a 320 by 50 Facebook banner with its own throttle fields, and
     * also reports clicks to the listener.
     */
    public void showFbBanner(final ViewGroup container, String placementId){
        MyLog.d(TAG, "showFbBanner===>");

        try {
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(mContext, placementId, com.facebook.ads.AdSize.BANNER_320_50);
            container.removeAllViews();
            container.addView(adView);

            com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    if (mListener != null) {
                        mListener.onAdLoaded(container, AdsNetwork.Fb, AdsType.Banner);
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    MyLog.d(TAG, "onAdFailedToLoad fb " + adError.getErrorCode());

                    // Same throttle as the AdMob banner but on mFbErrorDuration and
                    // mFbAdsContainer, so repeats are limited separately for each network.
                    if (mFbErrorDuration == -1) {
                        mFbErrorDuration = System.currentTimeMillis();
                        mFbAdsContainer = container;
                        if (mListener != null) {
                            mListener.onAdFailedToLoad(container, AdsNetwork.Fb, AdsType.Banner);
                        }
                        MyLog.d(TAG, "onAdFailedToLoad Admob -->   if ");

                    } else if (mFbAdsContainer != null &&
                            mFbAdsContainer.getId() != container.getId()) {
                        if (mListener != null) {
                            mListener.onAdFailedToLoad(container, AdsNetwork.Fb, AdsType.Banner);
                        }
                        mFbErrorDuration = System.currentTimeMillis();
                        mFbAdsContainer = container;
                        MyLog.d(TAG, "onAdFailedToLoad Admob - else ->   if ");
                    } else if (System.currentTimeMillis() - mFbErrorDuration > INTERVAL) {
                        MyLog.d(TAG, "onAdFailedToLoad Admob - else ->  else if ");
                        if (mListener != null) {
                            mListener.onAdFailedToLoad(container, AdsNetwork.Fb, AdsType.Banner);
                        }
                        mFbErrorDuration = System.currentTimeMillis();
                        mFbAdsContainer = container;
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (mListener != null) {
                        mListener.onAdClick(container, AdsNetwork.Fb, AdsType.Banner);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            adView.setAdListener(listener);

            adView.loadAd();
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Dispatches on mAdsPref: "admob" shows the preloaded AdMob ad and "fb" starts a Facebook load
     * that shows on arrival. Any other value, null included, does nothing, so a BackInterstitial
     * then does not finish the Activity here.
     */
    public void showInterstitialAd() {
        MyLog.d(TAG, "showInterstitialAd: " + mAdsPref);
        if (mAdsPref != null && mAdsPref.equals("admob")) {
            // showing admob interstitial

            displayAdMobInterstitialAd();

        } else if (mAdsPref != null && mAdsPref.equals("fb")) {
            // showing fb interstitial
            displayFbInterstitialAds();

        }
    }

    /**
     * Attached by initFbAds; it shows the ad as soon as it loads and turns dismissal or error into
     * the outcome chosen by mAdType.
     */
    private com.facebook.ads.InterstitialAdListener mInterstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            if (mAdType == AdsType.BackInterstitial) {
                if (mContext != null) {
                    ((Activity) mContext).finish();
                }
            } else {
                if (mListener != null) {
                    mListener.onAdClick(null, AdsNetwork.Fb, AdsType.PreInterstitial);
                }
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            MyLog.d(TAG, "fb BackInterstitial : " + adError.getErrorMessage() + ", type : " + mAdType);
            if (mAdType == AdsType.BackInterstitial) {
                // With Facebook preferred, a back-press failure falls back to the AdMob
                // interstitial, which finishes the Activity itself if that ad is missing or not
                // loaded.
                if (mAdsPref.equals("fb")) {
                    displayAdMobInterstitialAd();
                } else {
                    if (mIsBackPressed && mContext != null) {
                        ((Activity) mContext).finish();
                    }
                }
            } else {
                if (mListener != null) {
                    mListener.onAdFailedToLoad(null, AdsNetwork.Fb, AdsType.PreInterstitial);
                }
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Because the ad is shown from this callback, displayFbInterstitialAds only loads, and
            // the ad appears whenever loading finishes.
            mFbInterstitialAd.show();
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * Both onError and onAdVideoComplete take the same path: they clear the ad view and resume the
     * player picked by mPlayerType, through that player class's static getThis().
     */
    private InstreamVideoAdListener instreamVideoAdListener = new InstreamVideoAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            Log.d("VID", "inside InstreamVideoAdListener onAdLoaded ");

            // Shown as soon as it loads, so no separate show call is needed for the in-stream ad.
            instreamVideoAdView.show();
        }

        /**
         * Called after an error.
         */
        @Override
        public void onError(final Ad ad, AdError error) {
            Log.d("VID", "inside InstreamVideoAdListener onError " + error.getErrorMessage());

            if(instreamVideoAdView != null) {

                // Error and completion resume playback the same way, so a failed in-stream ad
                // still leads on to the video.
                if(mPlayerType != null && mPlayerType.equalsIgnoreCase("LivePlayerView")) {
                    instreamVideoAdView.removeAllViews();
                    LivePlayerView.getThis().startLiveTv();
                }else {
                    instreamVideoAdView.removeAllViews();
                    VodPlayerView.getThis().loadVodPlayer();
                }

            }
        }

        /**
         * Called when an ad is clicked.
         *
         * @param ad Ad that received the click.
         */
        @Override
        public void onAdClicked(Ad ad) {
            Log.d("VID", "inside InstreamVideoAdListener onAdClicked ");
        }

        /**
         * Called after the last frame of the video is shown; removes the instream ad view
         * and resumes the player.
         */
        @Override
        public void onAdVideoComplete(Ad ad) {
            Log.d("VID", "inside InstreamVideoAdListener onAdVideoComplete");
            if(instreamVideoAdView != null) {

                if(mPlayerType != null && mPlayerType.equalsIgnoreCase("LivePlayerView")) {
                    instreamVideoAdView.removeAllViews();
                    LivePlayerView.getThis().startLiveTv();
                }else {
                    instreamVideoAdView.removeAllViews();
                    VodPlayerView.getThis().loadVodPlayer();
                }

            }
        }

        /**
         * Called when an impression has been logged.
         *
         * @param ad Ad for which the impression is being logged.
         */
        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d("VID", "inside InstreamVideoAdListener onLoggingImpression ");
        }
    };
}
