/*
 * Plays a playlist of on-demand videos inside a custom RelativeLayout through a StreamPlayer, and
 * adds pre-roll and mid-roll ad requests, interstitials, bottom banners, an up-next countdown and
 * analytics events. The constructor inflates the layout and waits for SDK data, which leads to
 * loadVodPlayer and then startLiveTv; the control views are only bound later, in
 * onAttachedToWindow. mStreamType (Vod, PreAds or MidAds) is the shared state that the ad
 * listener, the player state listener, the play/pause button and onPause/onResume all branch on. A
 * one-second loop in updateProgressBar refreshes the seek bar and decides when a mid-roll is due.
 * When a video ends, STATE_ENDED shows replay, runs a countdown to the next video, or moves on at
 * once. Sensor rotation, the full-screen button and the end of an ad all resize the view between
 * its captured portrait size and match-parent, and show or hide the landscape banner to match.
 */
package com.evvolin.vidlibrary.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.ads.AdsManager;
import com.evvolin.vidlibrary.ads.AdsPreRollManager;
import com.evvolin.vidlibrary.ads.OnAdsManagerListener;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.controller.AppApplication;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.model.EvvolinModel;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.spotview.SpotView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;
import com.evvolin.vidlibrary.utils.DonutProgress;
import com.evvolin.vidlibrary.utils.MyLog;
import com.evvolin.vidlibrary.utils.PortraitAdsAnimation;
import com.evvolin.vidlibrary.utils.Utils;
import com.evvolin.vidlibrary.views.InstreamVideoActivity;

import java.util.ArrayList;
import java.util.Timer;

public class VodPlayerView extends RelativeLayout {
    private static final String TAG = VodPlayerView.class.getSimpleName();
    public YouTubePlayerView youTubePlayerView;
    /**
     * Read from the center_in_parent styled attribute in the constructor. When true, updateView
     * adds CENTER_IN_PARENT to every layout it applies.
     */
    private boolean mIsCenterInParent;
    /**
     * Tells whether the player is on content (Vod), a pre-roll or a mid-roll. startLiveTv,
     * updateProgressBar and the ad callbacks move it between these values, and the buttons and
     * lifecycle methods branch on it.
     */
    private EvvolinSDK.StreamType mStreamType = EvvolinSDK.StreamType.Vod;
    /**
     * Portrait size of the player, captured once by the global layout listener. The value -1 means
     * not yet measured, and that listener stops measuring as soon as either field is set.
     * Returning to portrait re-applies these values.
     */
    private int mWidth = -1;
    private int mHeight = -1;

    /**
     * Shared instance from SpotView.getThis(). It is shown between a start request and playback,
     * and stopped once content or an ad takes over.
     */
    private SpotView mSpotView = null;

    private Handler mHandler = new Handler();

    /**
     * The last constructed instance, returned by getThis(); each new view replaces it.
     */
    private static VodPlayerView mThis = null;

    private OrientationEventListener mOrientationListener = null;

    /**
     * Set by onReturnFromFullscreen so the orientation listener does not switch back to landscape
     * while the device is still held sideways. It is cleared when the sensor next reports an
     * upright angle.
     */
    private boolean mIsReturnBtnClick;

    /**
     * Mirror of the return flag, set by onGoToFullscreen. The listener skips switching to portrait
     * until it sees a sideways angle, and that reading clears the flag.
     */
    private boolean mIsFullScreenBtnClick;

    /**
     * Time of the last sensor event that was handled, used to drop events less than 500 ms apart.
     * It is -1 before the first event, and that first event only seeds it.
     */
    private long mLastOrientationChange = -1;

    /**
     * Requested orientation last applied by this view, or -1 if none. showBannerAds shows a banner
     * only when this equals SCREEN_ORIENTATION_SENSOR_LANDSCAPE, and the ad skip and end callbacks
     * skip relayout while it is -1.
     */
    private int mOrientation = -1;

    /**
     * Manager for banners and the back-press interstitial. It is created in initAdsController and
     * replaced by a new one on every onResume.
     */
    private AdsManager mAdsManager = null;

    /**
     * Pre-roll interstitial manager, created only when the VOD pre-roll flag is on. Its callbacks
     * start or resume content once the interstitial is done.
     */
    private AdsPreRollManager mPreRollAdsManager = null;

    private RelativeLayout mRlBtmHolder;
    private RelativeLayout mRlBtmBannerAdsContainer;
    private RelativeLayout mPrlYoutubeHolder;
    /**
     * Playlist in play order. mVideoOffset indexes the current entry, and startLiveTv wraps it to
     * 0 when it runs past the end.
     */
    private ArrayList<VodInfo> mVideoList = new ArrayList<>();
    private int mVideoOffset = 0;
    /**
     * Set in the constructor; onBackPressedInterstitialAd measures elapsed screen time from it.
     */
    private long mScreenEnteredTime = 0;
    /**
     * True when the current video has a thumbnail. In that case the thumbnail and a play button
     * are shown, and playback waits for a tap.
     */
    private boolean mHasInitialThumbnail = false;
    private RelativeLayout mPrlReplayContainer;
    private RelativeLayout mPrlReplayHolder;
    private RelativeLayout mPrlPlayHolder;
    private RelativeLayout mPrlCancelHolder;
    private RelativeLayout mPrlPlayerControlHolder;
    private RelativeLayout mPrlSubControlHolder;
    private TextView mTvTitle;
    private TextView mTvUpNext;
    private ImageView mIvPlay;
    private ImageView mIvPlayNext;
    private TextView mTvCancel;
    private DonutProgress mPbLoader;
    private FrameLayout mFlLiveTvContainer;
    private ImageView mIvThumbnail;

    private ImageView mIvPlayPause;
    private ImageView mIvFullScreen;
    private TextView mTvCurrentDuration;
    private TextView mTvTotalDuration;
    private ImageView mIvReplay;
    private SeekBar mSbProgressbar;
    /**
     * Tells whether the full-screen button shows the return icon. setView sets it from the
     * configuration, and the button and the orientation listener flip it.
     */
    private boolean mIsFullScreen = false;
    /**
     * Set through setIsFullScreenLiveTv. When true, the custom portrait banner cycle is not
     * started and showBannerAds(network) leaves the holder height alone.
     */
    private boolean mIsFullScreenLiveTv = false;
    private ObjectAnimator mObjectAnimator;
    /**
     * Must be set before every cancel of the countdown animator. Cancel also fires onAnimationEnd,
     * and the end listener would otherwise advance to the next video.
     */
    private boolean mIsAnimStop;
    /**
     * Guards sentGaEvent so a video's play duration is reported once. It is cleared before a new
     * video or a replay.
     */
    private boolean mIsVideoComplete = false;
    private boolean mIsFromNotification = false;
    /**
     * One-shot flag from isFbVidAdsError. The next startLiveTv consumes it when deciding whether
     * to enable the pre-roll request.
     */
    private boolean isFBVid = false;
    private boolean isCustomView = false;
    SharedPreferences aopPrefs = null;
    private AlertDialog mAlertDialog = null;
    private String mNotificationTittle = "";


    private Runnable mPlayControlRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the sub controls. The touch listener reposts this 3000 ms after each tap, so
            // the controls stay up until taps stop.
            mPrlSubControlHolder.setVisibility(GONE);
        }
    };

    private Runnable mGaEventRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts play time in steps of PROGRESS_DURATION. Each 5000 ms tick while not paused
            // sends a total play duration event with value 5, so 60 s of playback gives twelve
            // events.
            if (!mIsPause) {
                Log.d(TAG, "Current PositsentGaEventTotalPlayDuration");
                sentGaEventTotalPlayDuration();
            }
            // Reposts itself whether paused or not, so the loop runs until onDestroy clears
            // mHandler.
            mHandler.postDelayed(mGaEventRunnable, PROGRESS_DURATION);
        }
    };


    private Runnable mGaNotificationEventRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "Current PositsentGaEventTotalPlayDuration");
            // Sends the start-from-notification events for the current video.
            sentGaEventStartNotification();
        }
    };

    private Runnable mPreRollAdsRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the pre-roll interstitial. loadVodPlayer and the pre-roll error path post it
            // with a 1000 ms delay.
            showPreRollInterstitialAds();
        }
    };


    private boolean mIsInit = false;
    private boolean mStopGaEventAfterPlaye = false;
    /**
     * Time of the last STATE_ENDED that was handled. A second end within 500 ms is ignored, so one
     * completion is processed once.
     */
    private long mLastEnd = -1;
    /**
     * Set on STATE_ENDED and cleared on STATE_READY. While it is set, updateProgressBar stops
     * reposting itself.
     */
    private boolean mIsPromoVideoStop = false;
    /**
     * Seconds at which a mid-roll was already requested for the current video. Its size also
     * shifts the next mid-roll point, and moveToNextVideo clears it.
     */
    private ArrayList<Integer> mMidRollList = new ArrayList<>();
    /**
     * Current position in whole seconds. Only the mid-roll branches of updateProgressBar store it,
     * and sentGaEvent reports it.
     */
    private float mCurrentPositionVod = 0;
    /**
     * Handler used only by the progress loop, so updateProgressBar can clear its own pending posts
     * without touching those on mHandler.
     */
    private Handler mProgressHandler = new Handler();

    /**
     * Ad callbacks from the player. Each one branches on mStreamType to tell a pre-roll from a
     * mid-roll, and the skip and end callbacks also restore the layout for the current
     * orientation.
     */
    private StreamPlayer.OnAdsListener mOnAdsListener = new StreamPlayer.OnAdsListener() {
        @Override
        public void onAdError() {
            // For a pre-roll error, the interstitial is used as a fallback when pre-roll
            // interstitials are on; otherwise content resumes directly. For a mid-roll error, the
            // ad is released and content resumes.
            mIsAdError = true;
            mIsPreAdsHit = true;
            switch (mStreamType) {
                case PreAds:
                    if (EvvolinConstants.mIsVodPreRollEnabled) {
                        // The spot view covers the hidden content until the interstitial runs one
                        // second later. The interstitial manager's callbacks then resume or start
                        // content.
                        mSpotView.showSpotView();
                        if (mLiveTvPlayer != null) {
                            mLiveTvPlayer.hideContentPlayer();
                        }
                        mHandler.postDelayed(mPreRollAdsRunnable, 1000);
                        mStreamType = EvvolinSDK.StreamType.Vod;
                    } else {
                        mStreamType = EvvolinSDK.StreamType.Vod;
                        if (mLiveTvPlayer != null) {
                            mLiveTvPlayer.resumeShowPlayer();
                        }
                    }
                    break;
                case MidAds:
                    onAdErrorVodUpdate();
                    break;

                default:
                    break;
            }
        }

        @Override
        public void adPlayerError() {

        }

        @Override
        public void onVideoStateChanged(int state) {

        }

        @Override
        public void onAdLoaded() {
            MyLog.d(TAG, " inside onAdLoaded : " + mStreamType);
            switch (mStreamType) {
                case MidAds:

                    // For a mid-roll, the seek bar is hidden and content is paused and hidden so
                    // the ad plays in its place. A pre-roll needs no extra step here.
                    if (mLlSeekBarHolder != null) {
                        mLlSeekBarHolder.setVisibility(INVISIBLE);
                    }

                    mLiveTvPlayer.updatePlayerContainer(true);
                    mLiveTvPlayer.pauseHidePlayer();
                    mLiveTvPlayer.showAdsContentPlayer();
                    break;

                case PreAds:
                case Vod:
                default:
                    break;
            }
        }

        @Override
        public void onAdStart() {
            // If the user paused before the ad began, the ad is held paused too. The seek bar and
            // spot view go away, and the listener is told content is paused while the ad runs.
            if (mIsPause && mLiveTvPlayer != null) {
                mLiveTvPlayer.pauseAds();
            }
            mLlSeekBarHolder.setVisibility(GONE);
            mSpotView.stopSpotView();
            mIsLiveTvRunning = false;
            if (mListener != null) {
                mListener.onVodPaused();
            }
            switch (mStreamType) {
                case MidAds:
                    break;
                case PreAds:
                    break;
                case Vod:
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onAdFirstQuartile() {

        }


        @Override
        public void onAdSkipped() {
            // A skipped pre-roll or mid-roll hands back to content, and resume is reported to the
            // listener.
            switch (mStreamType) {
                case MidAds:
                case PreAds:
                    mStreamType = EvvolinSDK.StreamType.Vod;
                    mIsLiveTvRunning = true;
                    if (mListener != null) {
                        mListener.onVodResume();
                    }
                    break;
                case Vod:
                    break;
                default:
                    break;
            }
            // With no orientation applied yet, there is no layout to restore.
            if (mOrientation == -1) {
                return;
            }

            // updateConfig resets mOrientation from the current configuration, so the branch below
            // follows the real screen rather than the value held before the ad.
            updateConfig();
            if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                if (mListener != null) {
                    mListener.onVodInPortraitMode();
                }
                // Portrait restores the captured mWidth by mHeight size and drops the banner.
                // Landscape fills the parent and may show the banner.
                updateView(false, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, mWidth, mHeight));
                hideBtmBanner();
            } else {
                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                if (mListener != null) {
                    mListener.onVodInLandscapeMode();
                }
                updateView(false, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                showBannerAds();

            }

        }

        @Override
        public void onAdEnd() {
            // mStreamType is reset before the switch, which branches on the ad that ended.
            EvvolinSDK.StreamType adType = mStreamType;
            mStreamType = EvvolinSDK.StreamType.Vod;
            // Brings back the seek bar that onAdStart hid.
            mLlSeekBarHolder.setVisibility(VISIBLE);
            switch (adType) {
                case MidAds:
                    // Only a mid-roll ending reports resume here. When a pre-roll ends, content
                    // start is reported later from the Vod READY state.
                    mStreamType = EvvolinSDK.StreamType.Vod;
                    mIsLiveTvRunning = true;
                    if (mListener != null) {
                        mListener.onVodResume();
                    }
                    break;
                case PreAds:
                    break;
                case Vod:
                    break;
                default:
                    break;
            }

            if (mOrientation == -1) {
                return;
            }
            updateConfig();
            if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                if (mListener != null) {
                    mListener.onVodInPortraitMode();
                }
                updateView(true, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, mWidth, mHeight));
                hideBtmBanner();
                mRlBtmHolder.setVisibility(View.GONE);
            } else {
                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                if (mListener != null) {
                    mListener.onVodInLandscapeMode();
                }
                updateView(false, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                showBannerAds();
            }
            MyLog.d(TAG, "onAdEnd===>");
        }
    };

    /**
     * The mid-roll ad URL last requested, copied from the mid-roll setting in updateProgressBar.
     */
    private String mAdVideoUrl = null;
    Timer adTimer = new Timer();
    /**
     * Body of the one-second progress loop; each run reposts itself through updateProgressBar.
     */
    private final Runnable mPromoRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgressBar();
        }
    };

    /**
     * Five seconds. It is the analytics tick interval, and, minus 4000, the one-second progress
     * tick.
     */
    private static final long PROGRESS_DURATION = 5000;

    /**
     * Host callbacks, taken from the Context in the constructor when it implements the interface.
     * Every call site null-checks it.
     */
    private OnVodPlayerListener mListener;

    /**
     * Toggles the custom bottom banner with a height animation, posted to mHandler. When the
     * holder is gone, it clears the container, shows the holder, grows it from 0 to
     * mBtmBannerOffset and loads a banner when done. Otherwise it shrinks the holder from
     * mBtmBannerOffset to 0, then empties and hides it.
     */
    private void adsCustomVODBottomBanner() {
        if (mRlBtmHolder.getVisibility() == View.GONE) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPortraitAnim = new PortraitAdsAnimation(new PortraitAdsAnimation.OnAnimationListener() {
                        @Override
                        public void completed() {
                            updateBtmBannerAds();
                        }

                        @Override
                        public void onUpdate(ValueAnimator animation) {
                            updateAdsHeight(animation);
                        }

                        @Override
                        public void start() {

                            mRlBtmBannerAdsContainer.removeAllViews();
                            mRlBtmHolder.setVisibility(VISIBLE);
                        }
                    });
                    // Start and end heights for the animation. updateAdsHeight writes each
                    // animated value into the holder's layout height.
                    mPortraitAnim.init(0, mBtmBannerOffset);
                    mPortraitAnim.start(1000);
                }
            });

        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPortraitAnim = new PortraitAdsAnimation(new PortraitAdsAnimation.OnAnimationListener() {
                        @Override
                        public void completed() {
                            mRlBtmBannerAdsContainer.removeAllViews();
                            mRlBtmHolder.setVisibility(GONE);
                        }

                        @Override
                        public void onUpdate(ValueAnimator animation) {
                            updateAdsHeight(animation);
                        }

                        @Override
                        public void start() {
                        }
                    });
                    mPortraitAnim.init(mBtmBannerOffset, 0);
                    mPortraitAnim.start(1000);
                }
            });

        }
    }

    /**
     * Full banner height in pixels, set from banner_ads_height when the custom banner cycle
     * starts; 0 before that.
     */
    private int mBtmBannerOffset = 0;

    private PortraitAdsAnimation mPortraitAnim = null;
    private Context mContext;
    private Timer mTimer = new Timer();

    /**
     * Builds the banner and back-press manager and, when the VOD pre-roll flag is on, the pre-roll
     * interstitial manager, then preloads their interstitials. loadVodPlayer calls it after
     * content start has been scheduled.
     */
    private void initAdsController() {
        mAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
            @Override
            public void onAdFailedToLoad(ViewGroup container, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                // A failed banner retries on the other network: an AdMob failure tries Fb, and any
                // other failure tries AdMob.
                switch (adsType) {
                    case Banner:
                        if (adsNetwork == AdsManager.AdsNetwork.AdMob) {
                            showBannerAds(AdsManager.AdsNetwork.Fb);
                        } else {
                            showBannerAds(AdsManager.AdsNetwork.AdMob);
                        }
                        break;
                    case PreInterstitial:
                        break;
                    case Interstitial:
                }
            }

            @Override
            public void onAdLoaded(ViewGroup container, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
            }

            @Override
            public void onAdClick(ViewGroup container, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

            }
        });
        // Interstitial preference, unit ids and mediation id come from the shared constants. The
        // Fb initialisation runs only when the preference string is "fb".
        mAdsManager.setAdsInfo(EvvolinConstants.vod_interstitial_ads_pref, EvvolinConstants.vod_admob_interstitial_adunit_id,
                EvvolinConstants.vod_fb_interstitial_adunit_id, EvvolinConstants.VodInterstitialIdMediation);
        mAdsManager.adMobInterstitialAd();
        if (EvvolinConstants.vod_interstitial_ads_pref.equals("fb")) {
            mAdsManager.initFbAds();
        }

        if (EvvolinConstants.mIsVodPreRollEnabled) {
            mPreRollAdsManager = new AdsPreRollManager(mContext, new OnAdsManagerListener() {
                @Override
                public void onAdFailedToLoad(ViewGroup container, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                    // Clearing the pre-roll URL makes later starts skip the pre-roll request. An
                    // Fb failure with "fb" preferred falls back to the other network's
                    // interstitial. Every other failure ends the wait and plays content, resuming
                    // an existing player or starting a new one.
                    EvvolinConstants.vod_pre_roll = null;
                    MyLog.d(TAG, "onAdFailedToLoad: adsNetwork: " + adsNetwork);
                    if (adsNetwork == AdsManager.AdsNetwork.Fb) {
                        if (EvvolinConstants.mVodPreRollPref.equals("fb")) {
                            mPreRollAdsManager.displayAdMobInterstitialAd();
                        } else {
                            if (mSpotView != null) {
                                mSpotView.stopSpotView();
                            }

                            if (mLiveTvPlayer != null) {
                                mLiveTvPlayer.showContentPlayer();
                                mLiveTvPlayer.resumeShowPlayer();
                            } else {
                                startLiveTv();
                            }
                        }
                    } else {
                        if (mSpotView != null) {
                            mSpotView.stopSpotView();
                        }

                        if (mLiveTvPlayer != null) {
                            mLiveTvPlayer.showContentPlayer();
                            mLiveTvPlayer.resumeShowPlayer();
                        } else {
                            startLiveTv();
                        }
                    }
                }

                @Override
                public void onAdLoaded(ViewGroup container, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                }

                @Override
                public void onAdClick(ViewGroup container, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                    // Brings content back after the interstitial: clears the pre-roll URL,
                    // restores the seek bar, reports start, and then resumes or starts playback.
                    EvvolinConstants.vod_pre_roll = null;

                    if (mLlSeekBarHolder != null) {
                        mLlSeekBarHolder.setVisibility(VISIBLE);

                    }

                    if (mListener != null) {
                        mListener.onVodStarted();
                    }

                    if (mLiveTvPlayer != null) {
                        mLiveTvPlayer.showContentPlayer();
                        mLiveTvPlayer.resumeShowPlayer();
                    } else {
                        startLiveTv();
                    }

                }
            });

            mPreRollAdsManager.setAdsType(AdsManager.AdsType.PreInterstitial);
            mPreRollAdsManager.setAdsInfo(EvvolinConstants.mVodPreRollPref, EvvolinConstants.mVodPreRollAdmobId,
                    EvvolinConstants.mVodPreRollFbId, EvvolinConstants.VodPrerollInterstitialIdMediation, EvvolinConstants.chocolateSdkAdUnitId);
            mPreRollAdsManager.adMobInterstitialAd();
            mPreRollAdsManager.initFbAds();
        }
    }

    /**
     * Reports the finished video's play duration if that is not done yet, then advances the offset
     * by one without wrapping; startLiveTv wraps it to 0 past the end. Clearing mMidRollList lets
     * the next video get its own mid-rolls.
     */
    private void moveToNextVideo() {
        mStopGaEventAfterPlaye = false;
        sentGaEvent();
        mVideoOffset = mVideoOffset + 1;
        mIsVideoComplete = false;
        mMidRollList.clear();
        mPrlReplayContainer.setVisibility(GONE);
        mSpotView.showSpotView();
        startLiveTv();
    }

    /**
     * Drops a failed mid-roll and resumes content. Without a player, only the stream type changes.
     */
    private void onAdErrorVodUpdate() {
        mStreamType = EvvolinSDK.StreamType.Vod;
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.releaseAds();
            mLiveTvPlayer.resumeShowPlayer();
        }
    }

    private void pauseLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.pause();
        }
    }

    /**
     * Switches an existing player back to its content view and marks the stream as content. Does
     * nothing when there is no player.
     */
    private void restartLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.showContentPlayerLive();
            mStreamType = EvvolinSDK.StreamType.Vod;
        }
    }

    /**
     * Sends two play duration events, by title and by id, carrying the last stored position in
     * seconds. It fires at most once until mIsVideoComplete is cleared. Any exception, such as an
     * offset outside the list, is only logged.
     */
    private void sentGaEvent() {
        try {

            if (!mVideoList.isEmpty()) {
                VodInfo mVideoSetInfo = mVideoList.get(mVideoOffset);
                if (!mIsVideoComplete) {
                    mIsVideoComplete = true;
                    AppApplication.getThis().sendGAEvent("Video", "play duration", mVideoSetInfo.getTitle(), (long) mCurrentPositionVod);
                    AppApplication.getThis().sendGAEvent("Video", "id play duration", mVideoSetInfo.getVideoId(), (long) mCurrentPositionVod);
                }
            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Sends the notification start events, carrying the current video id and the stored
     * notification title, each with value 0.
     */
    private void sentGaEventStartNotification() {
        try {
            MyLog.d(TAG, "sentGaEventStartNotification: ");
            VodInfo mVideoSetInfo;
            if (!mVideoList.isEmpty()) {
                mVideoSetInfo = mVideoList.get(mVideoOffset);
                AppApplication.getThis().sendGAEvent("Video", "idstart notification", mVideoSetInfo.getVideoId(), 0);
                AppApplication.getThis().sendGAEvent("Video", "start notification", mNotificationTittle, 0);

            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * One analytics tick: sends 5 seconds of play time by id and by title, unless the video has
     * ended and mStopGaEventAfterPlaye is set.
     */
    private void sentGaEventTotalPlayDuration() {
        try {

            if (!mVideoList.isEmpty()) {
                VodInfo mVideoSetInfo;
                mVideoSetInfo = mVideoList.get(mVideoOffset);
                if (!mStopGaEventAfterPlaye) {
                    Log.d(TAG, "total Play Duration---+Play");
                    AppApplication.getThis().sendGAEvent("Video", "id total play duration", mVideoSetInfo.getVideoId(), 5);
                    AppApplication.getThis().sendGAEvent("Video", "total play duration", mVideoSetInfo.getTitle(), 5);
                } else {
                    Log.d(TAG, "total Play Duration---+stop");
                }

            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Reports a play attempt by title and by id; startLiveTv calls it on every start.
     */
    private void sentGaEventTriedPlaying() {

        try {

            MyLog.d(TAG, "sentGaEventTriedPlaying: ");
            VodInfo mVideoSetInfo;
            if (!mVideoList.isEmpty()) {
                mVideoSetInfo = mVideoList.get(mVideoOffset);
                AppApplication.getThis().sendGAEvent("Video", "tried playing", mVideoSetInfo.getTitle(), 0);
                AppApplication.getThis().sendGAEvent("Video", "id tried playing", mVideoSetInfo.getVideoId(), 0);
            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Notification variant of the attempt event, sent only when the view was opened from a
     * notification.
     */
    private void sentGaEventTriedPlayingNotification() {

        try {
            VodInfo mVideoSetInfo;
            if (!mVideoList.isEmpty()) {
                mVideoSetInfo = mVideoList.get(mVideoOffset);
                AppApplication.getThis().sendGAEvent("Video", "id tried playing notification", mVideoSetInfo.getVideoId(), 0);
                AppApplication.getThis().sendGAEvent("Video", "tried playing notification", mNotificationTittle, 0);

            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Binds the control views and wires their listeners. It runs from onAttachedToWindow, so none
     * of these fields exist before attachment. It ends by showing the initial thumbnail if
     * loadVodPlayer has already asked for one.
     */
    private void setView() {

        mPrlPlayerControlHolder = (RelativeLayout) findViewById(R.id.pcPrlPlayerControlHolder);
        mLlSeekBarHolder = (LinearLayout) findViewById(R.id.pclLlSeekBarHolder);
        mPrlSubControlHolder = (RelativeLayout) findViewById(R.id.pcPrlSubControlHolder);

        mPrlReplayContainer = (RelativeLayout) findViewById(R.id.vaPrlVodReplayHolder);
        mPrlReplayHolder = (RelativeLayout) findViewById(R.id.vaRlReplayHolder);
        mPrlPlayHolder = (RelativeLayout) findViewById(R.id.vaRlPlayHolder);
        mPrlCancelHolder = (RelativeLayout) findViewById(R.id.vaPrlHolderCancel);
        mTvCancel = (TextView) findViewById(R.id.vaTvCancel);
        mTvTitle = (TextView) findViewById(R.id.vaPrlTvTitle);
        mTvUpNext = (TextView) findViewById(R.id.vaPrlTvUpNext);
        mIvPlay = (ImageView) findViewById(R.id.vaIvPlay);
        mIvPlayNext = (ImageView) findViewById(R.id.vaIvPlayNext);

        mTvCurrentDuration = (TextView) findViewById(R.id.time_current);
        mTvTotalDuration = (TextView) findViewById(R.id.time_duration);
        mSbProgressbar = (SeekBar) findViewById(R.id.mediacontroller_progress);

        mPbLoader = (DonutProgress) findViewById(R.id.vaPrlPbLoader);
        mPbLoader.setShowText(false);
        mPbLoader.setFinishedStrokeColor(Color.parseColor("#ffffff"));

        mIvThumbnail = (ImageView) findViewById(R.id.vaThumbnail);
        mIvReplay = (ImageView) findViewById(R.id.vaIvReplay);

        mIvPlayPause = (ImageView) findViewById(R.id.amIBtnPlayPause);
        mIvFullScreen = (ImageView) findViewById(R.id.amIvFullScreen);


        mIvReplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replay counts as a fresh start. The duration flag is cleared so sentGaEvent
                // reports the previous run. Start events are sent here because mIsInit stops
                // STATE_READY from sending them again. The same offset then plays.
                mStopGaEventAfterPlaye = false;
                Log.d("Video start", getVideoTitle());
                mIsVideoComplete = false;
                sentGaEvent();
                AppApplication.getThis().sendGAEvent("Video", "start", getVideoTitle(), 0);
                AppApplication.getThis().sendGAEvent("Video", "idstart", getVideoID(), 0);
                showLiveTv();
            }
        });


        mIvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handles a tap on the thumbnail's play button. If pre-roll interstitials are on
                // and there is no pre-roll URL, the interstitial is shown first and its callbacks
                // start content; otherwise content starts now.
                mPrlReplayContainer.setVisibility(GONE);
                mPrlReplayHolder.setVisibility(GONE);
                mPrlPlayHolder.setVisibility(GONE);
                mSpotView.showSpotView();
                if (EvvolinConstants.mIsVodPreRollEnabled && EvvolinConstants.vod_pre_roll == null) {
                    showPreRollInterstitialAds();
                } else {
                    startLiveTv();
                }
            }
        });

        mIvPlayNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // mIsAnimStop must be set before cancel, because cancel also runs onAnimationEnd.
                mIsAnimStop = true;
                mObjectAnimator.cancel();
                moveToNextVideo();
            }
        });

        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown and turns the end screen into a replay screen for the video
                // that just finished, with its thumbnail if it has one.
                mIsAnimStop = true;
                mObjectAnimator.cancel();
                mPrlReplayHolder.setVisibility(VISIBLE);
                mPrlPlayHolder.setVisibility(View.GONE);
                mPbLoader.setVisibility(View.GONE);
                mTvTitle.setText("");
                mTvTitle.setVisibility(View.GONE);
                mTvUpNext.setVisibility(View.GONE);
                mIvPlayNext.setVisibility(View.GONE);
                mPrlCancelHolder.setVisibility(View.GONE);
                mIvReplay.setVisibility(View.VISIBLE);
                String thumbnailImage = mVideoList.get(mVideoOffset).getThumbnailUrl();
                if (thumbnailImage != null && !thumbnailImage.isEmpty()) {
                    Picasso.with(mContext).load(thumbnailImage)
                            .placeholder(R.drawable.vod_new_paceholder)
                            .fit()
                            .into(mIvThumbnail);
                }
                mTvTitle.setText("");
            }
        });

        // The starting icon and flag follow the configuration at attach time.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            mIvFullScreen.setImageResource(R.drawable.ic_action_return_from_full_screen);
        } else {
            mIsFullScreen = false;
            mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);
        }

        // Each tap-up shows the sub controls and restarts the 3000 ms hide timer. The listener
        // returns true, so this holder consumes every touch.
        mPrlPlayerControlHolder.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mPrlSubControlHolder.getVisibility() == View.GONE) {
                        mPrlSubControlHolder.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(mPlayControlRunnable);
                        mHandler.postDelayed(mPlayControlRunnable, 3000);
                    } else {
                        mHandler.removeCallbacks(mPlayControlRunnable);
                        mHandler.postDelayed(mPlayControlRunnable, 3000);
                    }
                }

                return true;
            }
        });

        mIvFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving full screen restores the system bars. Entering full screen hides the
                // navigation and status bars before rotating.
                if (mIsFullScreen) {
                    AppUtils.scanForActivity(mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);
                    mIsFullScreen = false;
                    onReturnFromFullscreen();
                } else {
                    AppUtils.scanForActivity(mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    View decorView = AppUtils.scanForActivity(mContext).getWindow().getDecorView();
                    decorView.setOnSystemUiVisibilityChangeListener
                            (new View.OnSystemUiVisibilityChangeListener() {
                                @Override
                                public void onSystemUiVisibilityChange(int visibility) {
                                }
                            });
                    mIvFullScreen.setImageResource(R.drawable.ic_action_return_from_full_screen);
                    mIsFullScreen = true;
                    onGoToFullscreen();
                }
            }
        });

        mIvPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d(TAG, "mStreamType ::  " + mStreamType);
                // During an ad, the button controls the ad player. During content it controls
                // content and records mIsPause, which the state listener uses to keep a paused
                // video paused through buffering.
                switch (mStreamType) {
                    case PreAds:
                    case MidAds:
                        if (mLiveTvPlayer != null) {
                            if (mLiveTvPlayer.isAdsPlaying()) {
                                mLiveTvPlayer.pauseAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                            } else {
                                mLiveTvPlayer.playAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                            }
                        }
                        break;

                    case Vod:
                        if (mLiveTvPlayer != null) {
                            if (mLiveTvPlayer.isPlaying()) {
                                mIsPause = true;
                                mLiveTvPlayer.pause();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                            } else {
                                mIsPause = false;
                                mLiveTvPlayer.resumeShowPlayer();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                            }
                        }
                        break;

                }
            }
        });

        // Progress is in thousandths of the duration; updateProgress uses the same scale.
        mSbProgressbar.setMax(1000);
        mSbProgressbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
                if (fromuser) {
                    // Only user drags seek. Example: a 200000 ms video dragged to 250 seeks to
                    // 200000 * 250 / 1000 = 50000 ms. The long product keeps the multiplication
                    // from overflowing an int.
                    long duration = mLiveTvPlayer.getDuration();
                    long newposition = (duration * progress) / 1000L;
                    mLiveTvPlayer.seekTo(newposition);
                    if (mTvCurrentDuration != null) {
                        mTvCurrentDuration.setText(AppUtils.stringForTime((int) newposition));
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        updateInitialThumbnail();
    }

    /**
     * True when content was paused by the user or by onPause. The state listener re-pauses on
     * BUFFERING and READY while it is set, and onResume clears it.
     */
    private boolean mIsPause;

    /**
     * View lookup happens here rather than in the constructor, once the inflated layout is
     * attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MyLog.d(TAG, "onCreateView====>");
        onCreateView();
    }


    /**
     * Finds the player container, the banner holders and the footer ad container, then binds the
     * controls in setView.
     */
    public void onCreateView() {

        mFlLiveTvContainer = (FrameLayout) findViewById(R.id.lspFlLiveTvContainer);
        mPrlYoutubeHolder = (RelativeLayout) findViewById(R.id.lspYoutubeHolder);
        mRlBtmHolder = (RelativeLayout) findViewById(R.id.lspRlBtmHolder);
        mRlBtmBannerAdsContainer = (RelativeLayout) findViewById(R.id.footer_ad);
        setView();
    }

    /**
     * Gets the shared SpotView and initialises it with the root view as it is at construction
     * time.
     */
    private void spotViewInit(Context context) {
        mSpotView = SpotView.getThis();
        mSpotView.init(context, getRootView());
    }

    private LinearLayout mLlSeekBarHolder;

    /**
     * Does nothing when the pre-roll flag is off or the manager was not created.
     */
    private void showPreRollInterstitialAds() {
        if (EvvolinConstants.mIsVodPreRollEnabled && mPreRollAdsManager != null) {
            mPreRollAdsManager.showInterstitialAd();
        }
    }

    /**
     * Runs the up-next countdown: the ring fills from 0 to 100 over 5000 ms at a steady rate, and
     * when it finishes uninterrupted the next video starts. Play Next, Cancel, addVideo and
     * onDestroy set mIsAnimStop first, so their cancel does not advance.
     */
    private void startProgressAnimation() {
        mPrlReplayContainer.setVisibility(View.VISIBLE);
        mIsAnimStop = false;
        mPbLoader.setProgress(0.0F);
        mObjectAnimator = ObjectAnimator.ofFloat(mPbLoader, "progress", 0.0F, 100);
        mObjectAnimator.setDuration(5000);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.setRepeatCount(0);
        mObjectAnimator.start();
        mObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (!mIsAnimStop) {
                    moveToNextVideo();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    private void startPromoPlayer() {
        MyLog.d(TAG, "startPromoPlayer===>" + mAdVideoUrl);
    }

    private void stopSpotView() {
        if (mSpotView != null) {
            mSpotView.stopSpotView();
        }
    }

    /**
     * Applies one animation frame. The animated Integer becomes the holder's height, and
     * requestLayout makes it take effect.
     */
    private void updateAdsHeight(ValueAnimator animation) {
        Integer height = (Integer) animation.getAnimatedValue();
        ((RelativeLayout.LayoutParams) mRlBtmHolder.getLayoutParams()).height = height;
        mRlBtmHolder.requestLayout();
    }

    /**
     * Shows the holder and loads a banner from the given network into the footer container. A null
     * manager or container leaves only the empty holder visible.
     */
    private void updateBannerAds(AdsManager.AdsNetwork adsNetwork) {
        showBtmBanner();
        if (adsNetwork == AdsManager.AdsNetwork.AdMob) {
            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showAdMobBanner(mRlBtmBannerAdsContainer, EvvolinConstants.DFP_vod_adunit_id_landscape_bottom);
            }
        } else if (adsNetwork == AdsManager.AdsNetwork.Fb) {
            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showFbBanner(mRlBtmBannerAdsContainer, EvvolinConstants.FB_vod_adunit_id_landscape_bottom);
            }
        }
    }

    /**
     * Same as updateBannerAds, but the network comes from the landscape banner preference,
     * compared without case. Any other value shows the holder and loads nothing.
     */
    private void updateBtmBannerAds() {
        showBtmBanner();
        if (EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showAdMobBanner(mRlBtmBannerAdsContainer, EvvolinConstants.DFP_vod_adunit_id_landscape_bottom);
            }
        } else if (EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showFbBanner(mRlBtmBannerAdsContainer, EvvolinConstants.FB_vod_adunit_id_landscape_bottom);
            }
        }
    }

    /**
     * Locks the requested orientation to the sensor variant of the current configuration and
     * records it in mOrientation. Anything but portrait counts as landscape.
     */
    private void updateConfig() {
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Shows the first screen: the thumbnail and a play button, with the spot view stopped. It
     * needs both mHasInitialThumbnail and bound views. Because both setView and loadVodPlayer call
     * it, it works whichever of the two runs last.
     */
    private void updateInitialThumbnail() {
        if (mHasInitialThumbnail) {
            if (mPrlReplayContainer != null) {
                stopSpotView();
                mPrlReplayContainer.setVisibility(VISIBLE);
                mPrlReplayHolder.setVisibility(GONE);
                mPrlPlayHolder.setVisibility(VISIBLE);

                String thumbnailUrl = mVideoList.get(mVideoOffset).getThumbnailUrl();
                if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                    Picasso.with(mContext).load(thumbnailUrl)
                            .placeholder(R.drawable.vod_new_paceholder)
                            .fit()
                            .into(mIvThumbnail);
                }
            }
        }
    }

    /**
     * One tick of the progress loop: refreshes the seek bar and times, then checks whether a
     * mid-roll is due. Clearing pending posts first means repeated calls, one per READY state,
     * leave a single loop running.
     */
    private void updateProgressBar() {
        mProgressHandler.removeCallbacksAndMessages(null);
        if (mLiveTvPlayer == null) {
            return;
        }

        updateProgress();
        MyLog.d(TAG, " VOD midroll schedule : " + EvvolinConstants.vod_midroll_adschedule);
        // Mid-rolls need a schedule of whole seconds above 0; without one the video plays through.
        boolean isScheduled = EvvolinConstants.vod_midroll_adschedule != null && EvvolinConstants.vod_midroll_adschedule.matches("\\d*[1-9]\\d*");
        // Inline mid-roll path. It needs a mid-roll URL and mIsVodMidRollFBVidAdEnabled off.
        if (isScheduled && EvvolinConstants.vod_mid_roll != null && !EvvolinConstants.vod_mid_roll.isEmpty() && !EvvolinConstants.mIsVodMidRollFBVidAdEnabled) {
            long duration = mLiveTvPlayer.getDuration();
            long current = mLiveTvPlayer.getCurrentPosition();
            mCurrentPositionVod = current / 1000;
            int sec = (int) (mCurrentPositionVod);
            // limit keeps mid-rolls out of the last 4 seconds; a 300000 ms video gives 300 - 4 =
            // 296.
            int limit = (int) (duration / 1000) - 4;
            int mid = 0;
            // The next point depends on how many mid-rolls already ran (n). With a schedule of 60:
            // n = 0 gives 60 + (0 - 2) = 58, n = 1 gives 60 + (60 - 6) = 114, n = 2 gives 60 +
            // (120 - 10) = 170, and n = 3 uses the second formula, 60 + (180 - 5) = 235.
            if (mMidRollList.size() <= 2) {
                mid = Integer.parseInt(EvvolinConstants.vod_midroll_adschedule) + (mMidRollList.size() * Integer.parseInt(EvvolinConstants.vod_midroll_adschedule) - ((mMidRollList.size() * 4) + 2));
            } else {
                mid = Integer.parseInt(EvvolinConstants.vod_midroll_adschedule) + (mMidRollList.size() * Integer.parseInt(EvvolinConstants.vod_midroll_adschedule) - (((mMidRollList.size() * 2) - mMidRollList.size()) + 2));
            }
            MyLog.d(TAG, " inside createPromoVideo total duration : " + duration + ", Minute : " + (current / 60) + ", Minute : " + current + ", sec : " + sec + ", ads-limit :" + limit + ", midroll " + mid);
            // The tick must land exactly on mid, because the loop checks once per second and
            // compares whole seconds.
            if (sec < limit && sec != 0 && sec == mid) {

                /**
                 * remember the played second so a mid-roll runs only once per point
                 */
                if (!mMidRollList.contains(sec)) {
                    mMidRollList.add(sec);
                    MyLog.d(TAG, " inside start MidRoll secTimeline : " + sec);
                    mAdVideoUrl = EvvolinConstants.vod_mid_roll;
                    // The ad is requested through the content player's ad path. mStreamType
                    // becomes MidAds, so onAdLoaded pauses content and onAdEnd hands back to it.
                    mLiveTvPlayer.setPreRollAds(true);
                    if (mAdVideoUrl != null) {
                        mLiveTvPlayer.requestAds(mAdVideoUrl);
                    }

                    mStreamType = EvvolinSDK.StreamType.MidAds;
                }
            }
        } else if (isScheduled && EvvolinConstants.mIsVodMidRollFBVidAdEnabled) {
            long duration = mLiveTvPlayer.getDuration();
            long current = mLiveTvPlayer.getCurrentPosition();
            mCurrentPositionVod = current / 1000;
            int sec = (int) (mCurrentPositionVod);
            int limit = (int) (duration / 1000) - 4;
            int mid = Integer.parseInt(EvvolinConstants.vod_midroll_adschedule);
            MyLog.d(TAG, " createPromoVideo total duration : " + duration + ", current : " + current + ", sec : " + sec + ", ads-limit :" + limit + ", midroll " + mid);
            // In this branch a mid-roll falls on every multiple of the schedule. With a schedule
            // of 60 on a 200 s video, the limit is 196, so it fires at 60, 120 and 180.
            if (sec < limit && sec != 0 && sec % mid == 0) {

                /**
                 * remember the played second so a mid-roll runs only once per point
                 */
                if (!mMidRollList.contains(sec)) {
                    mAdVideoUrl = EvvolinConstants.vod_mid_roll;

                    mMidRollList.add(sec);
                    MyLog.d(TAG, " start MidRoll secTimeline : " + sec);

                    // Here the mid-roll plays in InstreamVideoActivity. Content is paused with
                    // mIsPause set, and the activity receives the ad id, the ad type and the
                    // custom view choice as extras; mStreamType stays Vod.
                    if (EvvolinConstants.mIsVodMidRollFBVidAdEnabled) {
                        mStreamType = EvvolinSDK.StreamType.Vod;
                        mIsPause = true;
                        pauseLiveTv();

                        Intent intent = new Intent(mContext, InstreamVideoActivity.class);
                        intent.putExtra("playerType", "VodPlayerView");
                        intent.putExtra("fb_ad_id", EvvolinConstants.mVodMidRollFBVidAdId);
                        intent.putExtra("adType", "VodMidRoll");
                        if (isCustomView){
                            intent.putExtra("customView", "Yes");
                        } else {
                            intent.putExtra("customView", "No");
                        }
                        mContext.startActivity(intent);
                    }
                } else {
                    MyLog.d(TAG, " already midroll played " + sec);
                }

            }
        }
        // After STATE_ENDED the loop stops here, and the next READY restarts it.
        if (!mIsPromoVideoStop) {
            /**
             * repost every second
             */
            mProgressHandler.postDelayed(mPromoRunnable, PROGRESS_DURATION - 4000);
        }
    }

    /**
     * Shows or hides the host's action bar: the support action bar for an AppCompatActivity,
     * otherwise the framework action bar of the activity found from the context. A null bar is
     * skipped, and errors are logged.
     */
    private void updateToolbar(boolean isVisible) {
        if (isVisible) {
            if (mContext instanceof AppCompatActivity) {
                try {
                    ActionBar activityActionBar = ((AppCompatActivity) mContext).getSupportActionBar();
                    if (activityActionBar != null) {
                        activityActionBar.show();
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            } else if (mContext instanceof Activity) {
                try {
                    android.app.ActionBar actionBar = AppUtils.scanForActivity(mContext).getActionBar();
                    if (actionBar != null) {
                        actionBar.show();
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            }
        } else {
            if (mContext instanceof AppCompatActivity) {
                try {
                    ActionBar activityActionBar = ((AppCompatActivity) mContext).getSupportActionBar();
                    if (activityActionBar != null) {
                        activityActionBar.hide();
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            } else if (mContext instanceof Activity) {
                try {
                    android.app.ActionBar actionBar = AppUtils.scanForActivity(mContext).getActionBar();
                    if (actionBar != null) {
                        actionBar.hide();
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }

            }
        }

    }

    /**
     * Applies new layout params to this view, adding CENTER_IN_PARENT when the attribute asked for
     * it, then requests a layout pass.
     */
    private void updateView(boolean isPortrait, ViewGroup.LayoutParams params) {
        if (mIsCenterInParent) {
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) (params)).addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
            } else if (params instanceof LayoutParams) {
                ((LayoutParams) (params)).addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
        }

        setLayoutParams(params);
        requestLayout();

    }

    /**
     * Callbacks to the host: orientation switches, each new video as it is loaded, the first
     * content start, and pause and resume around ads.
     */
    public static interface OnVodPlayerListener {
        void onVodInPortraitMode();

        void onVodInLandscapeMode();

        void onNextVideo(VodInfo videoSetInfo);

        void onVodStarted();

        void onVodResume();

        void onVodPaused();
    }

    /**
     * Plays the given video now. A video whose URL is already in the list is selected at its index
     * rather than added twice; a new one is appended and selected. The countdown is stopped and
     * the pre-roll URL cleared, so this start skips the pre-roll request.
     */
    public void addVideo(VodInfo videoInfo) {

        if (videoInfo == null) {
            return;
        }

        boolean isPlaylistAvailable = false;


        /**
         * check if provided video is already added
         */

        for (int index = 0; index < mVideoList.size(); index++) {

            if (mVideoList.get(index).getUrl().equals(videoInfo.getUrl())) {
                mVideoOffset = index;
                isPlaylistAvailable = true;
                break;
            }
        }

        if (!isPlaylistAvailable) {
            mVideoList.add(videoInfo);
            mVideoOffset = mVideoList.size() - 1;

        }
        mIsAnimStop = true;
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
        EvvolinConstants.vod_pre_roll = null;
        showLiveTv();
    }

    /**
     * Id of the current video, or an empty string when the offset is outside the list.
     */
    private String getVideoID() {
        if (mVideoOffset < mVideoList.size()) {
            return mVideoList.get(mVideoOffset).getVideoId();
        }
        return "";
    }

    /**
     * Title of the current video, or an empty string when the offset is outside the list.
     */
    private String getVideoTitle() {
        if (mVideoOffset < mVideoList.size()) {
            return mVideoList.get(mVideoOffset).getTitle();
        }

        return "";
    }

    /**
     * Hides both the holder and the ad container inside it.
     */
    private void hideBtmBanner() {
        mRlBtmHolder.setVisibility(View.GONE);
        mRlBtmBannerAdsContainer.setVisibility(View.GONE);
    }

    /**
     * True from content buffering until an ad starts. onAdStart clears it, and it is set again
     * when a mid-roll ends or an ad is skipped.
     */
    public boolean isLiveTvRunning() {
        return mIsLiveTvRunning;
    }

    private boolean mIsLiveTvRunning;
    private boolean mIsAdError;
    /**
     * The current player. startLiveTv releases and replaces it for each video, and stopLiveTv sets
     * it to null, which many methods check for.
     */
    private StreamPlayer mLiveTvPlayer;
    private boolean mIsPreAdsHit = false;

    /**
     * Entry point once SDK data is ready. An empty pre-roll string becomes null, so the rest of
     * the class can treat null as no pre-roll. With a thumbnail it waits for the play tap. Without
     * one it starts at once, or shows the interstitial after 1000 ms when pre-roll interstitials
     * are on and there is no pre-roll URL.
     */
    public void loadVodPlayer() {

        try {
            MyLog.d(TAG, "isSuccess====>");

            if (EvvolinConstants.vod_pre_roll != null && EvvolinConstants.vod_pre_roll.isEmpty()) {
                EvvolinConstants.vod_pre_roll = null;
            }
            if (!mVideoList.isEmpty()) {
                String thumbnailUrl = mVideoList.get(mVideoOffset).getThumbnailUrl();
                if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                    mHasInitialThumbnail = true;
                    updateInitialThumbnail();
                } else {
                    mHasInitialThumbnail = false;
                    mSpotView.showSpotView();
                    if (EvvolinConstants.mIsVodPreRollEnabled && EvvolinConstants.vod_pre_roll == null) {

                        mHandler.postDelayed(mPreRollAdsRunnable, 1000);
                    } else {
                        startLiveTv();
                    }
                }
            }
            // Runs after the delayed interstitial is posted but before it fires, so
            // mPreRollAdsManager exists by the time that runnable shows it.
            initAdsController();

        } catch (Exception e) {
            // An exception, such as an offset outside the list, is printed and logged, and the ad
            // managers are then not created.
            e.printStackTrace();
            MyLog.d("youtube exception", e.getMessage());
        }
    }

    /**
     * Inflates the layout, resets shared flags and hooks into the SDK. If data is already present,
     * playback begins 500 ms later; otherwise it begins when the SDK reports a successful update.
     * It also sets up the orientation listener and the one-time capture of the portrait size.
     */
    public VodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These shared flags are static, so each new view resets what an earlier screen may have
        // changed.
        EvvolinConstants.mIsPauseHide = false;
        EvvolinConstants.mIsFullScreenDisabled = false;
        mScreenEnteredTime = System.currentTimeMillis();
        mThis = this;
        mContext = context;
        // Per-channel settings are stored as JSON in this preferences file, and setChannelName
        // reads them.
        aopPrefs = mContext.getApplicationContext().getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);
        if (mContext instanceof OnVodPlayerListener) {
            mListener = (OnVodPlayerListener) context;
        }

        // Only center_in_parent is read from the LivePlayerView attribute set.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.LivePlayerView, 0, 0);
        mIsCenterInParent = a.getBoolean(R.styleable.LivePlayerView_center_in_parent, false);
        a.recycle();

        EvvolinConstants.mLiveTvStretchedMode = false;

        ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.live_stream_player, this, true);

        spotViewInit(mContext);


        EvvolinSDK.init(mContext);
        EvvolinSDK sdk = EvvolinSDK.getThis();
        if (EvvolinConstants.isDataAdded && EvvolinSDK.mEvvolinModel != null) {

            // When the video ad pre-roll flag is on, InstreamVideoActivity replaces the normal
            // start, with the ad id, type and custom view choice passed as extras. Otherwise
            // loadVodPlayer runs.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLog.d(TAG, "333 VodPlayerView: " + "first ");
                    sdk.updateStatusDataArray(EvvolinSDK.mEvvolinModel);
                    if (EvvolinConstants.mIsVodPreRollFBVidAdEnabled) {
                        Intent intent = new Intent(mContext, InstreamVideoActivity.class);
                        intent.putExtra("playerType", "VodPlayerView");
                        intent.putExtra("fb_ad_id", EvvolinConstants.mVodPreRollFBVidAdId);
                        intent.putExtra("adType", "VodPreRoll");
                        if (isCustomView){
                            intent.putExtra("customView", "Yes");
                        } else {
                            intent.putExtra("customView", "No");
                        }
                        mContext.startActivity(intent);
                    } else {
                        loadVodPlayer();
                    }

                }
            }, 500);


        } else {
            MyLog.d(TAG, "333 VodPlayerView: " + ">>> ");
        }
        // Later SDK updates take the same path, so every successful update repeats the start. A
        // failed update does nothing.
        sdk.setListener(new EvvolinSDK.OnEvvolinSdkListener() {
            @Override
            public void onUpdate(boolean isSuccess) {
                if (isSuccess == true) {
                        if (EvvolinConstants.mIsVodPreRollFBVidAdEnabled) {
                            Intent intent = new Intent(mContext, InstreamVideoActivity.class);
                            intent.putExtra("playerType", "VodPlayerView");
                            intent.putExtra("fb_ad_id", EvvolinConstants.mVodPreRollFBVidAdId);
                            intent.putExtra("adType", "VodPreRoll");
                            if (isCustomView) {
                                intent.putExtra("customView", "Yes");
                            } else {
                                intent.putExtra("customView", "No");
                            }
                            mContext.startActivity(intent);
                        } else {
                            loadVodPlayer();
                        }

                }
            }
        });
        mOrientationListener = new OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_UI) {

            @Override
            public void onOrientationChanged(int orientation) {
                // Sensor-driven rotation is applied only when the system auto-rotate setting is
                // on.
                if (Settings.System.getInt(
                        mContext.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {


                    if (mLastOrientationChange == -1) {
                        mLastOrientationChange = System.currentTimeMillis();
                        return;
                    } else {
                        if (System.currentTimeMillis() - mLastOrientationChange < 500) {
                            return;
                        }
                        mLastOrientationChange = System.currentTimeMillis();
                    }

                    // Angles from 0 to 80, and 320 and up, count as upright; everything else
                    // counts as sideways. Example: 45 goes to portrait, 270 goes to landscape.
                    if (((orientation >= 0) && (orientation <= 80)) || (orientation >= 320)) {
                        if (!mIsFullScreenBtnClick) {
                            // Switches only when the screen is not already portrait, so repeated
                            // upright readings do nothing.
                            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                                mIsFullScreen = false;
                                mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);
                                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                if (mListener != null) {
                                    mListener.onVodInPortraitMode();
                                }
                                updateView(true, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, mWidth, mHeight));
                                hideBtmBanner();
                                MyLog.d(TAG, "onOrientationChanged====>" + "SCREEN_ORIENTATION_PORTRAIT");
                                mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            }
                        }
                        if (mIsReturnBtnClick) {
                            mIsReturnBtnClick = false;
                        }
                    } else {
                        if (!mIsReturnBtnClick) {
                            // Switches only from a defined, non-landscape configuration; an
                            // undefined one is left alone.
                            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && getResources().getConfiguration().orientation != Configuration.ORIENTATION_UNDEFINED) {
                                mIsFullScreen = true;
                                mIvFullScreen.setImageResource(R.drawable.ic_action_return_from_full_screen);
                                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                                if (mListener != null) {
                                    mListener.onVodInLandscapeMode();
                                }
                                updateView(false, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                showBannerAds();
                                MyLog.d(TAG, "onOrientationChanged====>" + "SCREEN_ORIENTATION_LANDSCAPE");
                            }
                        }
                        if (mIsFullScreenBtnClick) {
                            mIsFullScreenBtnClick = false;
                        }
                    }
                }
            }
        };

        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }

        // Captures the portrait size once. If the view first lays out in landscape, it switches to
        // full screen and derives the portrait size from the container. Example: a 540 px
        // container on a screen height of 1080 gives 50 percent; mWidth becomes the screen height,
        // 1080, and mHeight becomes 50 percent of a 1920 screen width, 960.
        getViewTreeObserver().

                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    @SuppressWarnings("deprecation")
                    public void onGlobalLayout() {
                        // The listener stays registered, so this check makes every later layout
                        // pass return at once.
                        if (mWidth != -1 || mHeight != -1) {
                            return;
                        }

                        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            if (mListener != null) {
                                mListener.onVodInLandscapeMode();
                            }
                            updateView(false, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            showBannerAds();
                            int height = mFlLiveTvContainer.getHeight();
                            int percentage = (height * 100) / AppUtils.getScreenHeight(mContext);

                            mWidth = AppUtils.getScreenHeight(mContext);
                            mHeight = (percentage * AppUtils.getScreenWidth(mContext)) / 100;

                            MyLog.d(TAG, " w*h " + mWidth + "*" + mHeight);
                        } else {
                            mWidth = mFlLiveTvContainer.getWidth();
                            mHeight = mFlLiveTvContainer.getHeight();
                            MyLog.d(TAG, " w*h " + mWidth + "*" + mHeight);
                        }
                    }
                });
    }


    /**
     * Copies position, duration and buffer level into the seek bar and time labels, and returns
     * the position in ms. Example: 30000 of 120000 ms sets progress 250, and a 40 percent buffer
     * sets secondary progress 400. A zero duration leaves the progress unchanged. Needs a non-null
     * player.
     */
    public int updateProgress() {

        int positionLiveTv = (int) mLiveTvPlayer.getCurrentPosition();
        int durationLiveTv = (int) mLiveTvPlayer.getDuration();
        if (mSbProgressbar != null) {
            // use long to avoid overflow
            if (durationLiveTv > 0) {
                long pos = 1000L * positionLiveTv / durationLiveTv;
                mSbProgressbar.setProgress((int) pos);
            }
            int percent = mLiveTvPlayer.getBufferPercentage();
            mSbProgressbar.setSecondaryProgress(percent * 10);
        }

        if (mTvTotalDuration != null) {
            mTvTotalDuration.setText(AppUtils.stringForTime(durationLiveTv));
        }

        if (mTvCurrentDuration != null) {
            mTvCurrentDuration.setText(AppUtils.stringForTime(positionLiveTv));
        }
        return positionLiveTv;
    }


    /**
     * Detaching from the window runs the full teardown in onDestroy.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyLog.d(TAG, "onDestroy====>");
        onDestroy();
    }

    /**
     * Order matters. mIsAnimStop is set before the countdown is cancelled, and the final play
     * duration is sent while the list and offset are still valid. The back-press interstitial may
     * then show. Next, every handler post, including the analytics and banner loops, is removed.
     * Only then is the player released and the tracker destroyed.
     */
    public void onDestroy() {

        mIsAnimStop = true;
        isCustomView =false;
        sentGaEvent();
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
        onBackPressedInterstitialAd();
        mHandler.removeCallbacksAndMessages(null);
        mProgressHandler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
        adTimer.cancel();
        mTimer.cancel();
        stopLiveTv();
        AppApplication.getThis().destroyTracker();
    }

    /**
     * Rotates to sensor landscape, fills the parent and shows a banner if enabled.
     * mIsFullScreenBtnClick stops the sensor from rotating back to portrait until it sees a
     * sideways angle.
     */
    public void onGoToFullscreen() {
        if (mListener != null) {
            mListener.onVodInLandscapeMode();
        }
        AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        MyLog.d(TAG, "onGoToFullscreen====>" + mOrientation);
        mIsFullScreenBtnClick = true;
        updateView(false, Utils.getLayoutParamsBasedOnParent(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showBannerAds();
    }

    /**
     * Pauses whatever is playing. Ads are paused and hidden; content is paused with mIsPause set,
     * so READY and BUFFERING keep it paused.
     */
    public void onPause() {

        if (mIvPlayPause != null) {
            mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
        }
        switch (mStreamType) {
            case MidAds:
            case PreAds:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.pauseHideAds();
                }
                break;
            case Vod:
                mIsPause = true;
                pauseLiveTv();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the ad manager with one whose banner failure retries on AdMob only when the
     * preference is "fb". It then resumes ads or, if content was paused, resumes content and the
     * banner. mIsPause is cleared in every case.
     */
    public void onResume() {

        mAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
            @Override
            public void onAdFailedToLoad(ViewGroup container, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                MyLog.d(TAG, "onAdFailedToLoad: " + adsNetwork);

                switch (adsType) {
                    case Banner:
                        if (EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {

                            showBannerAds(AdsManager.AdsNetwork.AdMob);
                        }
                        break;
                    case PreInterstitial:
                        break;
                    case Interstitial:
                }
            }

            @Override
            public void onAdLoaded(ViewGroup container, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

            }

            @Override
            public void onAdClick(ViewGroup container, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

            }
        });

        if (mIvPlayPause != null) {
            mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
        }

        switch (mStreamType) {
            case MidAds:
            case PreAds:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.playAds();
                }
                break;
            case Vod:
                if (mIsPause) {
                    mIsPause = false;
                    resumeLiveTv();

                    showBannerAds();
                }
                break;
            default:
                break;
        }

        mIsPause = false;
    }

    /**
     * Rotates to sensor portrait, restores the captured portrait size and hides the banner.
     * mIsReturnBtnClick stops the sensor from rotating back to landscape until it sees an upright
     * angle.
     */
    public void onReturnFromFullscreen() {
        if (mListener != null) {
            mListener.onVodInPortraitMode();
        }
        AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        MyLog.d(TAG, "onReturnFromFullscreen====>" + mOrientation);
        mIsReturnBtnClick = true;
        updateView(true, Utils.getLayoutParamsBasedOnParent(this, mWidth, mHeight));
        hideBtmBanner();
    }

    /**
     * Only logs the visibility change.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            MyLog.d(TAG, "onResume====>");
        } else {
            MyLog.d(TAG, "onPause====>");
        }
    }

    /**
     * Forces the content state and resumes the current player, clearing both this view's and the
     * player's pause flags.
     */
    public void resumeLiveTv() {

        mStreamType = EvvolinSDK.StreamType.Vod;
        mIsPause = false;

        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.setIsPause(false);
            mLiveTvPlayer.resumeShowPlayer();
        }
    }

    /**
     * Loads a channel's stored settings from preferences, keyed by channelName, and applies them.
     * The model becomes the SDK's current model, its analytics id is installed, analytics is
     * reinitialised and the SDK status data is refreshed.
     */
    public void setChannelName(String channelName) {

        EvvolinModel mEvvolinModel = null;
        String channelShardPrd = null;
        Gson gson = new Gson();
        if (aopPrefs != null) {
            channelShardPrd = aopPrefs.getString(channelName, "");
        } else {
            mContext.getApplicationContext().getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);
        }
        // An empty or missing stored value makes fromJson return null; the settings already
        // applied then stay.
        mEvvolinModel = gson.fromJson(channelShardPrd, EvvolinModel.class);
        if (mEvvolinModel == null) {
            return;
        }
        EvvolinSDK.mEvvolinModel = mEvvolinModel;
        EvvolinConstants.ANALYTICS_ID = mEvvolinModel.getM_amtGaAnalyticId();
        AppApplication.getThis().initAnalytics();
        EvvolinSDK.getThis().updateStatusDataArray(mEvvolinModel);
    }

    public void isFromNotification(boolean mIsFromNotification) {
        this.mIsFromNotification = mIsFromNotification;
    }

    /**
     * Marks a video ad failure, so the next startLiveTv decides the pre-roll from the pre-roll URL
     * alone.
     */
    public void isFbVidAdsError(boolean isFBVid) {
        this.isFBVid = isFBVid;
    }

    /**
     * Sent to InstreamVideoActivity as "Yes" or "No" in the customView extra; onDestroy resets it.
     */
    public void isCustomView(boolean isCustomView) {
        this.isCustomView = isCustomView;
    }
    private Runnable msentStartNotification = new Runnable() {
        @Override
        public void run() {
            sentGaEventStartNotification();
        }
    };

    /**
     * Starts the video at mVideoOffset with a fresh player. The old player is released, the offset
     * wraps to 0 past the end, and attempt events are sent. The player then loads the stream with
     * the pre-roll URL and a video type taken from the URL. mStreamType becomes PreAds whenever a
     * pre-roll URL remains, otherwise Vod. Requires a non-empty list.
     */
    public void startLiveTv() {

        mSpotView.stopSpotView();

        stopLiveTv();
        if (mLlSeekBarHolder != null) {
            mLlSeekBarHolder.setVisibility(VISIBLE);
        }
        if (mVideoOffset >= mVideoList.size()) {
            mVideoOffset = 0;
        }

        if (mIsFromNotification){
            sentGaEventTriedPlaying();
            sentGaEventTriedPlayingNotification();
        }


        if (!mIsFromNotification){
            sentGaEventTriedPlaying();

        }



        Connectivity.getStreamUrl(mContext, "Video");
        String streamUrl = mVideoList.get(mVideoOffset).getUrl();
        // Below KitKat the pre-roll is dropped, so the player loads content only.
        if (EvvolinConstants.vod_pre_roll != null && AppUtils.isBelowKitkat()) {
            EvvolinConstants.vod_pre_roll = null;
        }

        mLiveTvPlayer = new StreamPlayer(mContext, mFlLiveTvContainer);
        mLiveTvPlayer.setLiveStreamListener(mLiveTvListener);
        mLiveTvPlayer.setOnAdListener(mOnAdsListener);

        if (EvvolinConstants.vod_pre_roll != null) {
            mStreamType = EvvolinSDK.StreamType.PreAds;
        } else {
            mStreamType = EvvolinSDK.StreamType.Vod;
        }


        // After a video ad error, whether the player runs a pre-roll depends only on the URL.
        // Otherwise it also needs the video ad pre-roll flag off, because the constructor sends
        // that case to its own activity. The error flag is consumed here.
        if (isFBVid) {
            isFBVid = false;
            if (EvvolinConstants.vod_pre_roll != null) {
                mLiveTvPlayer.setPreRollAds(true);
            } else {
                mLiveTvPlayer.setPreRollAds(false);
            }
        } else {

            if (!EvvolinConstants.mIsVodPreRollFBVidAdEnabled && EvvolinConstants.vod_pre_roll != null) {
                mLiveTvPlayer.setPreRollAds(true);
            } else {
                mLiveTvPlayer.setPreRollAds(false);
            }
        }


        mLiveTvPlayer.load(streamUrl, AppUtils.uniqueAdsUrl(EvvolinConstants.vod_pre_roll), AppUtils.getVideoType(streamUrl));

        // The host hears about each video as it is loaded, before it plays.
        if (mListener != null) {
            mListener.onNextVideo(mVideoList.get(mVideoOffset));
        }
    }

    /**
     * Releases the player and drops the reference; with no player, it only sets the field to null
     * again.
     */
    public void stopLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.release();
        }
        mLiveTvPlayer = null;
    }

    public void setIsFullScreenLiveTv(boolean isEnabled) {
        mIsFullScreenLiveTv = isEnabled;
    }
    /**
     * Player state callbacks. A content error ends the screen through an alert; BUFFERING, READY
     * and ENDED drive pause handling, first-start work, the progress loop and the end screen.
     */
    private StreamPlayer.OnLiveStreamListener mLiveTvListener = new StreamPlayer.OnLiveStreamListener() {


        @Override
        public void contentPlayerError() {
            // The message depends on connectivity at the moment of the error.
            String message = "";
            if (!Connectivity.isConnected(mContext)) {
                message = "Problem Connecting to Network. Please retry after sometime";
            } else {
                message = "We are facing technical difficulties. Please retry after sometime";
            }
            // The alert ends the screen, so the player does not retry the source meanwhile.
            pauseLiveTv();
            if (mContext != null) {
                showError(message);
            }
        }

        @Override
        public void contentVideoSizeChanged(int width, int height) {
        }


        @Override
        public void liveStarted() {
        }


        @Override
        public void onVideoStateChanged(boolean playWhenReady, int state) {
            switch (state) {
                // Content buffering means any pre-roll is over. The pre-roll URL is cleared so
                // later starts skip it, and a user pause is reapplied.
                case Player.STATE_BUFFERING:
                    if (mStreamType == EvvolinSDK.StreamType.Vod) {
                        mIsLiveTvRunning = true;
                        EvvolinConstants.vod_pre_roll = null;

                        mStreamType = EvvolinSDK.StreamType.Vod;
                        MyLog.d(TAG, " vod start playing " + mIsLiveTvRunning);
                        if (mIsPause) {

                            mLiveTvPlayer.pause();
                        }

                    }
                    break;
                case Player.STATE_ENDED:
                    // playback completed
                    if (mLastEnd == -1) {
                        mLastEnd = System.currentTimeMillis();
                    } else {
                        if (System.currentTimeMillis() - mLastEnd < 500) {
                            return;
                        }
                        mLastEnd = System.currentTimeMillis();
                    }
                    // Stops the progress loop and releases pending ads, then picks the end screen
                    // from the next entry, wrapping to index 0. With a thumbnail, a single-video
                    // list shows replay and a longer list shows up next with a 5000 ms countdown.
                    // Without one, a single video shows replay and a longer list moves on at once.
                    mIsPromoVideoStop = true;
                    MyLog.d(TAG, " Vod is completed");
                    if (mLiveTvPlayer != null) {
                        mLiveTvPlayer.setAdStop(true);
                        mLiveTvPlayer.releaseAds();
                    }
                    int videoOffset = mVideoOffset + 1;
                    if (videoOffset >= mVideoList.size()) {
                        videoOffset = 0;
                    }
                    VodInfo videoInfo = mVideoList.get(videoOffset);
                    String thumbnailUrl = videoInfo.getThumbnailUrl();
                    if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {

                        mTvTitle.setText(videoInfo.getTitle());
                        // Stops the analytics tick from counting time spent on the end screen.
                        mStopGaEventAfterPlaye = true;
                        Picasso.with(mContext).load(thumbnailUrl)
                                .placeholder(R.drawable.vod_new_paceholder)
                                .fit()
                                .into(mIvThumbnail);

                        // With one video, the next entry is that same video, so replay is offered
                        // instead of up next.
                        if (mVideoList.size() == 1) {
                            mPrlReplayContainer.setVisibility(View.VISIBLE);
                            mPrlReplayHolder.setVisibility(View.VISIBLE);
                            mPrlPlayHolder.setVisibility(View.GONE);
                            mPbLoader.setVisibility(View.VISIBLE);
                            mTvTitle.setVisibility(View.VISIBLE);
                            mTvUpNext.setVisibility(View.GONE);
                            mIvPlayNext.setVisibility(View.GONE);
                            mPrlCancelHolder.setVisibility(View.GONE);
                            mIvReplay.setVisibility(View.VISIBLE);
                        } else {
                            mPrlReplayContainer.setVisibility(View.VISIBLE);
                            mPrlReplayHolder.setVisibility(View.VISIBLE);
                            mPrlPlayHolder.setVisibility(View.GONE);
                            mPbLoader.setVisibility(View.VISIBLE);
                            mTvTitle.setVisibility(View.VISIBLE);
                            mTvUpNext.setVisibility(View.VISIBLE);
                            mIvPlayNext.setVisibility(View.VISIBLE);
                            mPrlCancelHolder.setVisibility(View.VISIBLE);
                            startProgressAnimation();
                        }
                    } else {
                        mTvTitle.setText("");
                        mTvUpNext.setVisibility(View.GONE);
                        if (mVideoList.size() == 1) {
                            mStopGaEventAfterPlaye = true;
                            mPrlReplayContainer.setVisibility(View.VISIBLE);
                            mPrlReplayHolder.setVisibility(View.VISIBLE);
                            mPrlPlayHolder.setVisibility(View.GONE);
                            mPbLoader.setVisibility(View.VISIBLE);
                            mTvTitle.setVisibility(View.VISIBLE);
                            mTvUpNext.setVisibility(View.GONE);
                            mIvPlayNext.setVisibility(View.GONE);
                            mPrlCancelHolder.setVisibility(View.GONE);
                            mIvReplay.setVisibility(View.VISIBLE);
                        } else {
                            moveToNextVideo();
                        }
                    }
                    break;

                case Player.STATE_READY:
                    // Reaching READY clears the stop flag so the progress loop keeps running, and
                    // re-pauses a paused pre-roll or content. A mid-roll is left alone.
                    mIsPromoVideoStop = false;
                    if (mIsPause) {
                        switch (mStreamType) {
                            case PreAds:
                                mLiveTvPlayer.pause();
                                break;
                            case MidAds:
                                break;
                            case Vod:
                                mLiveTvPlayer.pause();
                                mLlSeekBarHolder.setVisibility(VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                    mIsAdError = false;

                    switch (mStreamType) {
                        case Vod:
                            MyLog.d(TAG, " onVodStarted");
                            // First content start in this view: the seek bar and banner appear,
                            // the custom banner cycle and the five-second analytics loop start,
                            // and start events are sent. mIsInit is set at the end and nothing
                            // here clears it.
                            if (!mIsInit) {

                                mLlSeekBarHolder.setVisibility(View.VISIBLE);
                                showBannerAds();

                                if (EvvolinConstants.mIsCustomVodPortraitBannerEnabled && !mIsFullScreenLiveTv) {

                                        mBtmBannerOffset = (int) getResources().getDimension(R.dimen.banner_ads_height);
                                        // One-element arrays let the runnable change its own
                                        // delay. It first fires after mCustomVodBannerDelay, then
                                        // alternates: each run toggles the banner, then waits the
                                        // interval, then the delay. From a hidden holder, with a
                                        // 10 s delay and a 30 s interval, the banner appears at 10
                                        // s, goes at 40 s and returns at 50 s.
                                        final int[] delay = {EvvolinConstants.mCustomVodBannerDelay};
                                        final boolean[] useInterval = {true};
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                adsCustomVODBottomBanner();
                                                if (useInterval[0]) {
                                                    delay[0] = EvvolinConstants.mCustomVodBannerInterval;
                                                    useInterval[0] = false;
                                                } else {
                                                    delay[0] = EvvolinConstants.mCustomVodBannerDelay;
                                                    useInterval[0] = true;
                                                }
                                                mHandler.postDelayed(this, delay[0]);
                                            }
                                        }, delay[0]);
                                }

                                if (mListener != null) {
                                    MyLog.d(TAG, " onVodStarted");
                                    mListener.onVodStarted();
                                }
                                mIsVideoComplete = false;

                                AppApplication.getThis().sendGAEvent("Video", "start", getVideoTitle(), 0);
                                AppApplication.getThis().sendGAEvent("Video", "idstart", getVideoID(), 0);

                                // Notification start events go out one second later.
                                if (mIsFromNotification){
                                    mHandler.postDelayed(msentStartNotification, 1000);
                                }

                                mStopGaEventAfterPlaye = false;
                                mHandler.postDelayed(mGaEventRunnable, PROGRESS_DURATION);

                                mIsInit = true;
                            }
                            stopSpotView();
                            break;
                        case PreAds:
                        case MidAds:

                            break;

                        default:
                            break;
                    }

                    // The progress loop, and with it mid-roll timing, runs only on KitKat and
                    // above.
                    if (!AppUtils.isBelowKitkat()) {
                        updateProgressBar();
                    }
                    break;
            }
        }


    };

    /**
     * Shows a banner only in sensor landscape and only when landscape banners are enabled; in any
     * other orientation it hides the holder. Does nothing without an ad manager.
     */
    private void showBannerAds() {
        if (mAdsManager != null) {
            // show banner ads only in landscape mode
            if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE == mOrientation) {

                // no need to load ads, if options is not enabled
                if (EvvolinConstants.banner_on_vod_landscape) {
                    updateBtmBannerAds();
                }

            } else {
                hideBtmBanner();

            }
        }
    }


    /**
     * Fallback path after a failed banner. When the custom portrait banner cycle is active, its
     * animation is stopped and the holder is pinned to full banner height before the given network
     * loads. When landscape banners are disabled, the holder is hidden.
     */
    private void showBannerAds(AdsManager.AdsNetwork adsNetwork) {
        if (mAdsManager != null) {
            // no need to load ads, if options is not enabled
            if (EvvolinConstants.banner_on_vod_landscape) {
                if (EvvolinConstants.mIsCustomVodPortraitBannerEnabled && !mIsFullScreenLiveTv) {
                    if (mPortraitAnim != null) {
                        mPortraitAnim.stop();
                    }
                    RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) mRlBtmHolder.getLayoutParams();
                    llParams.height = getResources().getDimensionPixelOffset(R.dimen.banner_ads_height);
                    mRlBtmHolder.requestLayout();
                }
                updateBannerAds(adsNetwork);

            } else {
                hideBtmBanner();
            }
        }
    }

    private void showBtmBanner() {
        mRlBtmHolder.setVisibility(View.VISIBLE);
        mRlBtmBannerAdsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a non-cancelable alert whose OK button finishes the host activity. Errors while
     * building or showing it are only logged.
     */
    private void showError(String message) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            AppUtils.scanForActivity(mContext).finish();
                        }
                    });
            mAlertDialog = builder.create();
            if (mContext != null && mAlertDialog != null && !mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Clears the end screen and starts the current offset, with the spot view covering the load.
     */
    private void showLiveTv() {
        mIvReplay.setVisibility(View.GONE);
        mPrlReplayContainer.setVisibility(GONE);
        mSpotView.showSpotView();
        startLiveTv();
    }

    /**
     * Replaces the playlist contents and leaves mVideoOffset as it is; startLiveTv wraps it if it
     * now lies past the end. A null argument leaves the list unchanged.
     */
    public void setVideoList(ArrayList<VodInfo> vodInfos) {
        if (vodInfos != null) {

            mVideoList.clear();
            mVideoList.addAll(vodInfos);
        }
    }

    /**
     * Needs a valid offset; on an empty list, ArrayList.get throws.
     */
    public VodInfo getCurrentVodInfo() {

        return mVideoList.get(mVideoOffset);
    }

    /**
     * Puts the manager into back-press mode. The interstitial shows only when the screen has been
     * open longer than the configured duration and back-press interstitials are on. onDestroy
     * calls this, so the check runs on every teardown.
     */
    public void onBackPressedInterstitialAd() {
        if (mAdsManager != null) {
            mAdsManager.setBackPressed(true);
            if ((System.currentTimeMillis() - mScreenEnteredTime) > AppUtils.getDurationLong(EvvolinConstants.mInterstitialDuration)) {
                if (EvvolinConstants.interstitial_on_vod_back) {
                    if (mAdsManager != null) {
                        mAdsManager.showInterstitialAd();
                    }
                }
            }
        }
    }

    public static VodPlayerView getThis() {
        return mThis;
    }

    /**
     * Title sent with the notification analytics events.
     */
    public void setnotificationTittle(String notificationTittle) {
        this.mNotificationTittle = notificationTittle;
    }
}
