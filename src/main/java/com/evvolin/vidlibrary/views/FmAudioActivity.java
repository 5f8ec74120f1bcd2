/*
 * Plays a radio audio stream with MediaPlayer and places banner and interstitial ads around it.
 * When the network is up, onCreate loads the channel config from shared preferences under the
 * ChannelName extra. It then calls setFmView at once, or waits for the SDK listener to report
 * status true. setFmView marks the screen ready, starts playback and places the ads. mIsReady and
 * mIsPlaying control when playback may start again. mScreenEnteredTime drives both the early-error
 * alert and the interstitial delay. onBackPressed and onDestroy stop the player.
 */
package com.evvolin.vidlibrary.views;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.comscore.Analytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.ads.AdsManager;
import com.evvolin.vidlibrary.ads.OnAdsManagerListener;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.model.EvvolinModel;
import com.evvolin.vidlibrary.spotview.SpotView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;
import com.evvolin.vidlibrary.utils.MyLog;

public class FmAudioActivity extends AppCompatActivity {

    private static final String TAG = FmAudioActivity.class.getSimpleName();

    private ImageView mIvFmAudio = null;
    /**
     * Set only by setFmView. Until then, taps on the mic image do nothing.
     */
    private boolean mIsReady = false;
    private MediaPlayer mMediaPlayer = null;
    private SpotView mSpotView = null;
    private AdsManager mAdsManager = null;
    /**
     * True from onPrepared until stopFm or a player error. It stops fmAudioUpdate from restarting a
     * stream that is already playing.
     */
    private boolean mIsPlaying;
    private RelativeLayout mRlTopBannerHolder, mRlBtmBannerHolder;
    /**
     * Wall-clock time at onCreate. The player error handler reads it for its 5000 ms window, and
     * the back-press interstitial check reads it too.
     */
    private long mScreenEnteredTime = 0L;
    private BroadcastReceiver mReceiver;
    Context activityContext;

    SharedPreferences sharedPrefs = null;
    String prefsName = "AOP_PREFS";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm_audio);

        // Without a connection, only the alert is shown and every view, player and ad field stays
        // null. stopFm and the null checks in onDestroy and onBackPressed handle that state.
        if(!Connectivity.isConnected(this)) {
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime", this);
        }else{

            activityContext = this;
            // Must be assigned before setChannelName below, which reads the config JSON from these
            // preferences.
            sharedPrefs = getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

            setChannelName(getIntent().getStringExtra("ChannelName"));
            mScreenEnteredTime = System.currentTimeMillis();
            mRlTopBannerHolder = findViewById(R.id.header_ad);
            mRlBtmBannerHolder = findViewById(R.id.footer_ad);
            mSpotView = SpotView.getThis();
            mSpotView.init(this, getWindow().getDecorView().getRootView());

            mIvFmAudio = findViewById(R.id.afaIvMic);
            mIvFmAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the spot view is up or before the config is ready.
                    // fmAudioUpdate shows the spot view, and the prepared or error listener hides
                    // it again.
                    if (!mSpotView.isVisible() && mIsReady) {
                        fmAudioUpdate();
                    }
                }
            });

            EvvolinSDK.init(getApplicationContext());
            EvvolinSDK vsdk = EvvolinSDK.getThis();
            // The config may already be loaded by setChannelName above. If not, setFmView waits
            // for the listener below to report status true.
            if (EvvolinConstants.isDataAdded && EvvolinSDK.mEvvolinModel != null) {
                MyLog.d(TAG, "333 Fm PlayerView: first ");
                setFmView();
            } else {
                MyLog.d(TAG, "333 Fm PlayerView: >>> ");
            }

            vsdk.setListener(new EvvolinSDK.OnEvvolinSdkListener() {
                @Override
                public void onUpdate(boolean status) {
                    if (status) {
                        setFmView();
                    }
                }
            });
            mSpotView.showSpotView();
        }
    }

    private void setFmView() {
        // mIsReady is set before fmAudioUpdate so that later mic taps can start playback again.
        // Interstitials are prepared only when the radio back flag is on.
        mIsReady = true;
        fmAudioUpdate();
        showBanners();
        if (EvvolinConstants.interstitial_on_radio_back) {
            initInterstitialAds();
        }
    }


    private void fmAudioUpdate() {

        // Does nothing while playing. Otherwise it shows the spot view, which the prepared or
        // error listener later hides.
        if (!mIsPlaying) {
            mSpotView.showSpotView();
            startFm();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private BroadcastReceiver getReceiver() {
        // Stores a receiver that shows the network error alert whenever a broadcast arrives while
        // there is no connection. onDestroy unregisters whatever is stored here.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!Connectivity.isConnected(getApplicationContext())) {
                    showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                }
            }
        };
        return mReceiver;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void startFm() {

        try {
            // Drops any previous player first, so only one stream is being prepared at a time, and
            // resets mIsPlaying.
            stopFm();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    MyLog.d(TAG, "onError===>");
                    if (null != mSpotView) {
                        mSpotView.stopSpotView();
                    }
                    // An error within 5 s of entering the screen stops playback and shows the
                    // alert, whose OK closes the screen. For example, an error at 3000 ms shows
                    // the alert, while one at 8000 ms only hides the spot view and lets a mic tap
                    // start the stream again.
                    mIsPlaying = false;
                    if (System.currentTimeMillis() - mScreenEnteredTime < 5000) {
                        stopFm();
                        showErrorAlert("We are facing technical difficulties. Please retry after sometime");
                    }
                    // Returning false tells MediaPlayer the error was not handled, so it goes on
                    // to call a completion listener, and none is set here.
                    return false;
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only here, after the asynchronous prepare finishes.
                    // mIsPlaying becomes true only once audio has started.
                    mSpotView.stopSpotView();
                    mp.start();
                    mIsPlaying = true;
                }
            });
            if (EvvolinConstants.audioStreamUrl != null && EvvolinConstants.audioStreamUrl.isEmpty()) {
                showErrorAlert("Invalid Radio URL");
            }
            mMediaPlayer.setDataSource(EvvolinConstants.audioStreamUrl);
            // prepareAsync returns at once, and the result arrives later through the prepared or
            // error listener above.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    private void stopFm() {
        // Calls stop only if the player reports that it is playing, then releases the player, which
        // also ends a prepare still under way, and drops the reference, so the next startFm builds
        // a fresh player.
        if (null != mMediaPlayer) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
            mIsPlaying = false;
        }
    }

    private void showErrorAlert(String errMsg) {
        try {
            // Builds a dialog that cannot be cancelled, so the user can only leave through OK,
            // which finishes the activity. Any exception while building or showing it is only
            // logged.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(errMsg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            builder.create().show();
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    private void showBanners() {

        // Each enabled slot is made visible and then filled by the network named in its
        // radio-screen preference.
        if (EvvolinConstants.banner_on_radio_bottom) {
            RelativeLayout footerAd = findViewById(R.id.footer_ad);
            footerAd.setVisibility(View.VISIBLE);
            showBannerAd(EvvolinConstants.RADIOSCREEN_BTM_BANNER_PREFERENCE, "bottom", footerAd);
        }
        if (EvvolinConstants.banner_on_radio_top) {
            RelativeLayout headerAd = findViewById(R.id.header_ad);
            headerAd.setVisibility(View.VISIBLE);
            showBannerAd(EvvolinConstants.RADIOSCREEN_TOP_BANNER_PREFERENCE, "top", headerAd);
        }
    }

    public void showBannerAd(String banner_preference, String position, ViewGroup ad_viewgroup) {

        // Matches case-insensitively. A preference other than admob or fb adds no banner.
        if (banner_preference.equalsIgnoreCase("admob")) {
            showDFPBanner(ad_viewgroup, position);

        } else if (banner_preference.equalsIgnoreCase("fb")) {
            showFbBanner(ad_viewgroup, position);
        }
    }

    private void showDFPBanner(final ViewGroup ad_viewgroup, final String position) {
        AdView adView = new AdView(this);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Falls back to a Facebook banner only when AdMob was this slot's first choice.
                // Trace: the top preference is admob, AdMob fails and showFbBanner runs. If that
                // also fails, its handler needs the preference to be fb, so no third request is
                // made.
                EvvolinConstants.BANNER_ERROR = true;
                MyLog.d(TAG, "admob ===>onAdFailedToLoad " + errorCode + ", position " + position);

                if (position.equals("top")) {
                    if (EvvolinConstants.RADIOSCREEN_TOP_BANNER_PREFERENCE.equals("admob")) {
                        showFbBanner(ad_viewgroup, position);
                    }
                } else if (position.equals("bottom")) {
                    if (EvvolinConstants.RADIOSCREEN_BTM_BANNER_PREFERENCE.equals("admob")) {
                        showFbBanner(ad_viewgroup, position);
                    }
                }
            }
        });
        adView.setAdSize(AdSize.BANNER);
        if (position.equals("bottom")) {
            adView.setAdUnitId(EvvolinConstants.DFP_fm_adunit_id_bottom);
        } else {
            adView.setAdUnitId(EvvolinConstants.DFP_fm_adunit_id_top);
        }

        // Converts 320x50 dp to pixels, which is 640x100 at density 2.0.
        int dfpWidth = toPixelUnits(320);
        int dfpHeight = toPixelUnits(50);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(dfpWidth, dfpHeight);
        if (position.equals("bottom")) {
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ad_viewgroup.addView(adView, adParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void showFbBanner(final ViewGroup ad_viewgroup, final String position) {

        com.facebook.ads.AdView adView;

        if (position.equals("bottom")) {
            adView = new com.facebook.ads.AdView(getApplicationContext(), EvvolinConstants.FB_fm_adunit_id_bottom, com.facebook.ads.AdSize.BANNER_320_50);
        } else {
            adView = new com.facebook.ads.AdView(getApplicationContext(), EvvolinConstants.FB_fm_adunit_id_top, com.facebook.ads.AdSize.BANNER_320_50);
        }

        int fbWidth = toPixelUnits(320);
        int fbHeight = toPixelUnits(50);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(fbWidth, fbHeight);
        if (position.equals("bottom")) {
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }

        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ad_viewgroup.addView(adView, adParams);

        // Set an AdListener.
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                MyLog.d(TAG, "fb error " + adError.getErrorMessage() + " position : " + position);
                // Mirrors the AdMob fallback: it tries AdMob only when fb was this slot's first
                // choice, so the two error handlers never call each other in a loop.
                if (position.equals("top")) {
                    if (EvvolinConstants.RADIOSCREEN_TOP_BANNER_PREFERENCE.equals("fb")) {
                        showDFPBanner(ad_viewgroup, position);
                    }
                } else if (position.equals("bottom")) {
                    if (EvvolinConstants.RADIOSCREEN_BTM_BANNER_PREFERENCE.equals("fb")) {
                        showDFPBanner(ad_viewgroup, position);
                    }

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    private void showTopBannerAds() {
        // Fills the top holder through AdsManager, using the live-screen flags, preference and
        // unit ids rather than the radio ones.
        if (EvvolinConstants.banner_on_livescreen_top) {
            mRlTopBannerHolder.setVisibility(View.VISIBLE);
            if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
                mAdsManager.showAdMobBanner(mRlTopBannerHolder, EvvolinConstants.DFP_live_tv_adunit_id_top);
            } else if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                mAdsManager.showFbBanner(mRlTopBannerHolder, EvvolinConstants.FB_live_tv_adunit_id_top);
            }
        }
    }

    private void showBtmBannerAds() {
        // Bottom-holder version of the same AdsManager path, using the live-screen bottom flag and
        // ids.
        if (EvvolinConstants.banner_on_livescreen_bottom) {
            mRlBtmBannerHolder.setVisibility(View.VISIBLE);
            if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
                mAdsManager.showAdMobBanner(mRlBtmBannerHolder, EvvolinConstants.DFP_Live_tv_adunit_id_bottom);
            } else if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                mAdsManager.showFbBanner(mRlBtmBannerHolder, EvvolinConstants.FB_live_tv_adunit_id_bottom);
            }
        }
    }

    private void initInterstitialAds() {

        // Built at most once per activity, so later setFmView calls reuse the same manager. It
        // requests both networks' interstitials ahead of the back press that shows one.
        if (null == mAdsManager) {
            mAdsManager = new AdsManager(this, new OnAdsManagerListener() {
                @Override
                public void onAdLoaded(ViewGroup vg, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                }

                @Override
                public void onAdFailedToLoad(ViewGroup vg, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                }

                @Override
                public void onAdClick(ViewGroup vg, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                }
            });
            mAdsManager.setAdsInfo(EvvolinConstants.fm_interstitial_ads_pref, EvvolinConstants.fm_admob_interstitial_adunit_id,
                    EvvolinConstants.fm_fb_interstitial_adunit_id, EvvolinConstants.RadioInterstitialIdMediation);
            mAdsManager.adMobInterstitialAd();
            mAdsManager.initFbAds();
        }
    }

    @Override
    public void onBackPressed() {
        // Audio stops before the interstitial is shown and before the base class finishes the
        // activity.
        if (mIsPlaying) {
            stopFm();
        }
        onBackPressedInterstitialAd();
        super.onBackPressed();
    }

    private void onBackPressedInterstitialAd() {
        if (null != mAdsManager) {
            // Marks the back press on the manager before any show call.
            mAdsManager.setBackPressed(true);
            // The interstitial is shown only when time on screen is greater than the configured
            // duration and the radio back flag is on. For example, a duration of 30000 with 45000
            // ms elapsed shows it, while 20000 ms elapsed does not.
            long interstitialDuration = AppUtils.getDurationLong(String.valueOf(EvvolinConstants.mInterstitialDuration));
            if ((System.currentTimeMillis() - mScreenEnteredTime > interstitialDuration) && EvvolinConstants.interstitial_on_radio_back) {
                if (null != mAdsManager) {
                    mAdsManager.showInterstitialAd();
                }
            }
        }
    }

    private int toPixelUnits(int dp) {
        // Multiplies dp by the display density and rounds the result, so 50 dp at density 1.5
        // gives 75 px.
        return Math.round(getApplicationContext().getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mReceiver) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Also stops the stream when the screen closes by some path other than back, such as OK on
        // the error alert.
        stopFm();
        AppUtils.CancelAlert();
    }

    /**
     * Reads the JSON stored under the given key, parses it into EvvolinModel, and publishes the
     * result both as EvvolinSDK.mEvvolinModel and through updateStatusDataArray. When the key is
     * missing, getString returns the empty default.
     */
    public void setChannelName(String key) {
        // Retrieving the value using its keys the file name
        // must be same in both saving and retrieving the data
        Gson gson = new Gson();
        String json = null;

        if(sharedPrefs!=null){
            json = sharedPrefs.getString(key, "");
        }else{
            Context context = activityContext.getApplicationContext();
            SharedPreferences sharedPrefs = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);
        }

        EvvolinModel model = gson.fromJson(json, EvvolinModel.class);

        EvvolinSDK.mEvvolinModel = model;
        EvvolinSDK.getThis().updateStatusDataArray(model);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports comScore exit and inactivity only when comScore is enabled, matching the enter
        // calls in onResume.
        if (EvvolinConstants.mIsComScoreEnabled) {
            MyLog.d(TAG, " mIsComScoreEnabled onPause");
            Analytics.notifyExitForeground();
            Analytics.notifyUxInactive();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EvvolinConstants.mIsComScoreEnabled) {
            MyLog.d(TAG, " mIsComScoreEnabled onResume");
            Analytics.notifyEnterForeground();
            Analytics.notifyUxActive();
        }
    }
}
