/*
 * Hosts a full-screen live TV player between a top and a bottom banner slot. onCreate copies
 * intent extras into the LivePlayerView. When the device is offline, onCreate shuts the player
 * down and shows an error alert. Ads wait for the player: the first onLiveTvStarted callback
 * creates the AdsManager and loads both banners, and later resume and orientation callbacks show
 * or reload them. Each slot follows a preference string in EvvolinConstants, "admob" or "fb", and
 * a failed banner falls back once to the other network. Pause and resume reach the player and,
 * when enabled, comScore analytics.
 */
package com.evvolin.vidlibrary.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.comscore.Analytics;
import com.facebook.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.ads.AdsManager;
import com.evvolin.vidlibrary.ads.OnAdsManagerListener;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.player.LivePlayerView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;

public class LiveTvFullScreenActivity extends YouTubeBaseActivity implements LivePlayerView.OnLivePlayerListener {

    private static final String TAG = LiveTvFullScreenActivity.class.getSimpleName();
    private LivePlayerView mLivePlayerView;
    private LinearLayout fbAdView;
    private RelativeLayout mRlTopBannerHolder, mRlBtmBannerHolder;
    /**
     * Stays null until the first onLiveTvStarted callback; onPortraitMode checks it so banners are
     * reloaded only once the manager exists.
     */
    private AdsManager mAdsManager = null;

    /**
     * Walks the children of both banner holders and calls destroy() on each AdView found,
     * whichever network put it there. Holders that are null or empty are skipped. Runs from
     * onDestroy so loaded banners do not outlive the screen.
     */
    private void destroyFBAds() {
        if (mRlTopBannerHolder != null && mRlTopBannerHolder.getChildCount() > 0) {
            for (int i = 0; i < mRlTopBannerHolder.getChildCount(); i++) {
                if (mRlTopBannerHolder.getChildAt(i) instanceof AdView) {
                    Log.d(TAG, "destroyFBAds: 3333");
                    AdView mFBAdView = (AdView) mRlTopBannerHolder.getChildAt(i);
                    if (mFBAdView != null) {
                        mFBAdView.destroy();
                    }

                }
            }
        }
        if (mRlBtmBannerHolder != null && mRlBtmBannerHolder.getChildCount() > 0) {
            for (int i = 0; i < mRlBtmBannerHolder.getChildCount(); i++) {
                if (mRlBtmBannerHolder.getChildAt(i) instanceof AdView) {
                    AdView mFBAdView = (AdView) mRlBtmBannerHolder.getChildAt(i);
                    if (mFBAdView != null) {
                        mFBAdView.destroy();
                    }

                }
            }
        }
    }

    /**
     * Shows the bottom holder only when banner_on_livescreen_bottom is set, then loads from the
     * network named by LIVE_TV_BOTTOM_BANNER_PREFERENCE, compared without case. Any other
     * preference value leaves the holder visible but empty. mAdsManager must already exist.
     */
    private void showBtmBannerAds() {
        // Display banner based on settings
        if (EvvolinConstants.banner_on_livescreen_bottom) {
            mRlBtmBannerHolder.setVisibility(View.VISIBLE);
            if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
                mAdsManager.showAdMobBanner(mRlBtmBannerHolder, EvvolinConstants.DFP_Live_tv_adunit_id_bottom);
            } else if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                mAdsManager.showFbBanner(mRlBtmBannerHolder, EvvolinConstants.FB_live_tv_adunit_id_bottom);
            }
        }
    }

    /**
     * Top-slot twin of showBtmBannerAds, driven by banner_on_livescreen_top and
     * LIVE_TV_TOP_BANNER_PREFERENCE.
     */
    private void showTopBannerAds() {
        // Display banner based on settings
        if (EvvolinConstants.banner_on_livescreen_top) {
            mRlTopBannerHolder.setVisibility(View.VISIBLE);
            if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
                mAdsManager.showAdMobBanner(mRlTopBannerHolder, EvvolinConstants.DFP_live_tv_adunit_id_top);
            } else if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                mAdsManager.showFbBanner(mRlTopBannerHolder, EvvolinConstants.FB_live_tv_adunit_id_top);
            }
        }
    }

    /**
     * Changes only the holders' visibility. It loads no ad and does not consult the per-slot
     * banner flags.
     */
    private void updateBannerAds(boolean isOnline) {
        if (isOnline) {
            mRlTopBannerHolder.setVisibility(View.VISIBLE);
            mRlBtmBannerHolder.setVisibility(View.VISIBLE);
        } else {
            mRlTopBannerHolder.setVisibility(View.GONE);
            mRlBtmBannerHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Absent extras read as false, so a caller that sends no flags gets every player option off.
     */
    public boolean getBooleanExtra(String variableName) {
        return getIntent().getBooleanExtra(variableName, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mLivePlayerView != null) {
            mLivePlayerView.onBackPressedInterstitialAd();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv_full_screen);
        mLivePlayerView = findViewById(R.id.altfpvLivePlayerView);
        fbAdView = findViewById(R.id.fbAdView);
        boolean isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        // Both title extras feed setLiveEventTittle. When both are present, the video title is
        // applied second and is the one that remains.
        if (getIntent().hasExtra("mIsLiveEventTittle") && getIntent().getExtras().getString("mIsLiveEventTittle") != null) {
            Log.d("mIsLiveEventTittle", getIntent().getExtras().getString("mIsLiveEventTittle"));
            mLivePlayerView.setLiveEventTittle(getIntent().getExtras().getString("mIsLiveEventTittle"));
        }
        if (getIntent().hasExtra("mIsVideoTittle") && getIntent().getExtras().getString("mIsVideoTittle") != null) {
            mLivePlayerView.setnotificationTittle(getIntent().getExtras().getString("mIsVideoTittle"));
            mLivePlayerView.setLiveEventTittle(getIntent().getExtras().getString("mIsVideoTittle"));
        }
        String channelName = getIntent().getStringExtra("ChannelName");
        // Every launch is marked full-screen. The other flags come from the caller's extras, and
        // missing ones read as false.
        mLivePlayerView.setIsFullScreenLiveTv(true);
        mLivePlayerView.setChannelName(channelName);
        mLivePlayerView.setIsFromNotification(isFromNotification);
        mLivePlayerView.hideControls(getBooleanExtra("isHidePause"), getBooleanExtra("isHideFullScreen"));
        mLivePlayerView.setStretchedMode(getBooleanExtra("isStretchedModeOn"));
        mLivePlayerView.setEnableLiveEvent(getBooleanExtra("isLiveEventEnabled"));

        // The failure fallback in onLiveTvStarted tells the two slots apart by these same ids,
        // header_ad and footer_ad.
        mRlTopBannerHolder = findViewById(R.id.header_ad);
        mRlBtmBannerHolder = findViewById(R.id.footer_ad);
        // When offline at creation, the player is destroyed and an alert shown, but the activity
        // stays open; onDestroy later cancels that alert.
        if (!Connectivity.isConnected(this)) {
            if (mLivePlayerView != null) {
                mLivePlayerView.onDestroy();
            }
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime", this);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        // Banners are torn down after the superclass call, then any alert left from onCreate is
        // dismissed.
        destroyFBAds();
        AppUtils.CancelAlert();
    }

    @Override
    public void onLandscapeMode() {
        Log.d(TAG, "onLandscapeMode: ");
        // In landscape only the bottom banner is loaded again, and only while live TV is running.
        if (mLivePlayerView.isLiveTvRunning()){
            showBtmBannerAds();
        }
    }

    @Override
    public void onLiveTvPaused() {

    }

    @Override
    public void onLiveTvResume() {
        // Makes both holders visible again without starting a new ad load.
        updateBannerAds(true);
    }

    @Override
    public void onLiveTvStarted() {

        // The null check makes this setup run once per activity, so later starts reuse the manager
        // and do not reload banners.
        if (mAdsManager == null) {
            mAdsManager = new AdsManager(this, new OnAdsManagerListener() {
                @Override
                public void onAdLoaded(ViewGroup ViewContainer, AdsManager.AdsNetwork network, AdsManager.AdsType type) {

                }

                // Fallback runs only when the failed network is the slot's preferred one, so each
                // slot gets at most one retry. Example: with top preference "admob", an AdMob
                // failure in header_ad tries the fb banner. If that also fails, network is Fb but
                // the preference is not "fb", so nothing more happens.
                @Override
                public void onAdFailedToLoad(ViewGroup ViewContainer, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                    // Fall back to the other ad network when a banner fails to load
                    switch (type) {
                        // Only banner failures are handled; any other ad type leaves the switch
                        // with no action.
                        case Banner:
                            if (network == AdsManager.AdsNetwork.AdMob) {
                                if (ViewContainer.getId() == R.id.header_ad) {
                                    if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
                                        mAdsManager.showFbBanner(ViewContainer, EvvolinConstants.FB_live_tv_adunit_id_top);
                                    }
                                } else if (ViewContainer.getId() == R.id.footer_ad) {
                                    if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
                                        mAdsManager.showFbBanner(ViewContainer, EvvolinConstants.FB_live_tv_adunit_id_bottom);
                                    }
                                }
                            } else if (network == AdsManager.AdsNetwork.Fb) {
                                if (ViewContainer.getId() == R.id.header_ad) {
                                    if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                                        mAdsManager.showAdMobBanner(ViewContainer, EvvolinConstants.DFP_live_tv_adunit_id_top);
                                    }
                                } else if (ViewContainer.getId() == R.id.footer_ad) {
                                    if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                                        mAdsManager.showAdMobBanner(ViewContainer, EvvolinConstants.DFP_Live_tv_adunit_id_bottom);
                                    }
                                }
                            }
                            break;
                    }

                }

                @Override
                public void onAdClick(ViewGroup ViewContainer, AdsManager.AdsNetwork network, AdsManager.AdsType type) {

                }
            });

            // Display banner based on settings
            showTopBannerAds();
            showBtmBannerAds();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLivePlayerView != null) {
            mLivePlayerView.onPause();
        }
        // comScore foreground tracking follows pause and resume only while mIsComScoreEnabled is
        // set; onResume makes the matching enter call.
        if (EvvolinConstants.mIsComScoreEnabled) {
            Analytics.notifyExitForeground();
        }
    }

    @Override
    public void onPortraitMode() {
        // Back in portrait, both holders become visible and, once ads are set up, both banners
        // reload according to their settings.
        if (mLivePlayerView.isLiveTvRunning()) {
            updateBannerAds(true);
            if (mAdsManager != null) {
                showTopBannerAds();
                showBtmBannerAds();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLivePlayerView != null) {
            mLivePlayerView.onResume();
        }
        if (EvvolinConstants.mIsComScoreEnabled) {
            Analytics.notifyEnterForeground();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

}
