package com.evvolin.vidlibrary.player;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.evvolin.vidlibrary.Fragment.VideoFragment;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.ads.AdsManager;
import com.evvolin.vidlibrary.ads.OnAdsManagerListener;
import com.evvolin.vidlibrary.backend.ApiClient;
import com.evvolin.vidlibrary.backend.RestApi;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.controller.AppApplication;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.model.EvvolinModel;
import com.evvolin.vidlibrary.spotview.SpotView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;
import com.evvolin.vidlibrary.utils.CustomTimer;
import com.evvolin.vidlibrary.utils.DownloadPromoVideos;
import com.evvolin.vidlibrary.utils.MyLog;
import com.evvolin.vidlibrary.utils.PortraitAdsAnimation;
import com.evvolin.vidlibrary.utils.Utils;
import com.evvolin.vidlibrary.views.InstreamVideoActivity;

import java.util.ArrayList;
import java.util.Timer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivePlayerView extends RelativeLayout {
    private static final String TAG = LivePlayerView.class.getSimpleName();
    /**
     * Delay in milliseconds between two status polls; mPollRequestRunnable reposts itself with it,
     * so a poll goes out about every 3 seconds while polling runs.
     */
    private static final int POLL_REQUEST_INTERVAL = 3000;
    /**
     * Delay in milliseconds before the first poll and before the promo download start, both
     * counted from the moment live content first renders.
     */
    private static final int POLL_START_INTERVAL = 20000;
    private static final int PROMO_DOWNLOAD_TIME = 20000;
    /**
     * Set in the constructor, so getThis returns the most recently constructed view; building a
     * second view replaces the first in this reference.
     */
    private static LivePlayerView mThis = null;

    /**
     * Current playback phase: Live, PreAds for a pre-roll on the live player, Promo for a promo
     * file, MidAds for an ad on the promo player. The play button, onPause, onResume and onAdError
     * branch on it, so it must match the player that is really on screen.
     */
    public EvvolinSDK.StreamType mStreamType = EvvolinSDK.StreamType.Live;
    private Context mContext;
    /**
     * Player for the live HLS stream, placed in mFlLiveTvContainer; null until startLiveTv and
     * again after stopLiveTv.
     */
    private StreamPlayer mLiveTvPlayer;
    /**
     * Player for promo files and their mid-roll ads, placed in mFlPromoContainer; null outside an
     * ad break and after stopPromoPlayer.
     */
    private StreamPlayer mPromoPlayer;
    public VideoFragment youtubeprerollvediofragment;
    public SampleVideoPlayer videoview;
    YouTubePlayerView youtubePlayerView;
    /**
     * Portrait size of the player, measured once at the first global layout; -1 in both fields
     * means not yet measured and is the test that makes the layout listener run only once.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private boolean mIsCenterInParent;
    private SpotView mSpotView = null;
    private Handler mHandler = new Handler();
    private boolean mIsPause;
    /**
     * Local promo file list, refilled from DownloadPromoVideos on every "s=ad_s" poll response;
     * promos play from it in order.
     */
    private ArrayList<String> mPromoVideosList = new ArrayList<>();
    /**
     * Whole-second marks inside the current promo at which a mid-roll ad starts, copied from
     * mid_ad_interval for the current promo index.
     */
    private ArrayList<Integer> mPromoMidRollAds = new ArrayList<>();
    /**
     * Index of the promo in mPromoVideosList that plays next; it wraps to 0 whenever it reaches
     * the list size.
     */
    private int mPromoVideoOffset = 0;
    private String mPromoVideoUrl = null;
    private OrientationEventListener mOrientationListener = null;
    /**
     * Time of the last orientation change the sensor listener acted on; -1 until the first sensor
     * event, which only records the time.
     */
    private long mLastOrientationChange = -1;
    /**
     * Orientation last requested by this view as an ActivityInfo constant, or -1 before any
     * request; banner display and the ad-end handlers read it.
     */
    private int mOrientation = -1;
    private OnLivePlayerListener mListener;
    private boolean mIsDestroy;
    public AdsManager mAdsManager = null;
    public AdsManager mPreRollAdsManager = null;
    //manage connection lost case
    private long mScreenEnteredTime = 0;
    /**
     * When true, the stream URL comes from liveEventUrl, polling and promo breaks are skipped, and
     * analytics use the event title; generateLiveUrl forces it back to false when no event URL is
     * set.
     */
    private boolean mIsLiveEventEnabled = false;
    private boolean mIsFullScreen = false;
    private boolean mIsFullScreenLiveTv = false;
    private boolean mIsAutoPlay = false;
    private String mThumbnailUrl = null;
    /**
     * Thumbnail drawable for autoplay; -1 means none, and then mThumbnailUrl is used if it is
     * non-empty.
     */
    private Integer mImgDrawable = -1;
    private PortraitAdsAnimation mPortraitAnim = null;
    private Timer mTimer = new Timer();
    /**
     * Full height in pixels of the bottom banner holder for the grow and shrink animation; zero
     * until contentVideoSizeChanged reads banner_ads_height.
     */
    private int mBtmBannerOffset = 0;
    SharedPreferences sharedPrefs = null;
    private RelativeLayout mPrlLivePlayHolder;
    private AlertDialog mAlertDialog = null;
    /**
     * Set just before a mid-roll ad starts; from then on onAdStart leaves the spot view alone, so
     * only the first ad start stops it.
     */
    private boolean mIsstartadstate = false;
    private boolean mIsFromNotification = false;
    private String mNotificationTittle = "";
    /**
     * Set by isFbVidAdsError or by a Facebook mid-roll launch; startLiveTv consumes it to fall
     * back to the IMA pre-roll URL, and movefromfbtoPromo clears it.
     */
    private boolean isFBVid = false;
    /**
     * Records that the Facebook pre-roll video failed; it lets Prerollinterstitialad build a
     * fallback interstitial and stops startLiveTv from dropping the IMA pre-roll.
     */
    private boolean isFBError = false;
    private boolean isFBComp = false;
    /**
     * Set by generateAds when the next mid-roll URL contains "fb"; updateProgressBar then opens
     * InstreamVideoActivity instead of an IMA ad.
     */
    public boolean isFB = false;
    boolean isReserved = false;
    /**
     * Set when the promo was playing at the moment a Facebook mid-roll opened; movefromfbtoPromo
     * resumes the promo only when it is set.
     */
    public boolean ispromoplaycheck = false;
    public boolean mIsAdDisplayed = false;
    /**
     * Set by movefromfbtoPromo so updateNextPromoAds copies setoffsetvalues into mAdsOffset,
     * keeping the IMA slot in step with the Facebook slot.
     */
    public boolean ispromoendcheck = false;
    private boolean isCustomView = false;
    private String mLiveEventTittleFromApp = "";
    /**
     * Cancelled in onDestroy together with mTimer.
     */
    Timer scheduleTimer = new Timer();

    /**
     * Host callbacks for playback and orientation changes; the constructor takes it from the
     * context only when the hosting Activity implements it.
     */
    public interface OnLivePlayerListener {
        void onLiveTvStarted();

        void onLiveTvPaused();

        void onLiveTvResume();

        void onPortraitMode();

        void onLandscapeMode();
    }

    /**
     * Built by LoadyoutubePreRollads; only playAd acts, and getAdProgress returns null.
     */
    private VideoAdPlayer mVideoAdPlayer;
    /**
     * Initialize the player view
     */
    public LivePlayerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mThis = this;
        mContext = context;

        // The same preferences file is read in setChannelName, where a channel's saved
        // configuration is stored as JSON under the channel name.
        sharedPrefs = mContext.getApplicationContext().getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);

        if (context instanceof OnLivePlayerListener) {
            mListener = (OnLivePlayerListener) context;
        }
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LivePlayerView, 0, 0);
        mIsCenterInParent = typedArray.getBoolean(R.styleable.LivePlayerView_center_in_parent, false);
        typedArray.recycle();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.live_stream_player, this, true);
        spotViewInit(mContext);
        EvvolinSDK.init(mContext);
        final EvvolinSDK evvolinSdk = EvvolinSDK.getThis();
        // With SDK data already present, playback starts 500 ms after construction from the
        // handler; otherwise it waits for the SDK listener below.
        if (EvvolinConstants.isDataAdded && EvvolinSDK.mEvvolinModel != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLog.d(TAG, "333 Live PlayerView: first ");
                    evvolinSdk.updateStatusDataArray(EvvolinSDK.mEvvolinModel);
                    setLivePlayer();
                }
            }, 500);
        } else {
            MyLog.d(TAG, "333 LivePlayerView: >>> ");
        }
        // Each onUpdate(true) calls setLivePlayer again, so every SDK data refresh restarts the
        // chosen playback path.
        evvolinSdk.setListener(new EvvolinSDK.OnEvvolinSdkListener() {
            @Override
            public void onUpdate(boolean isUpdated) {
                MyLog.d(TAG, "onUpdate: " + isUpdated);
                MyLog.d(TAG, "onUpdate:mLiveTvTokenAuthEnable  :  " + EvvolinConstants.mLiveTvTokenAuthEnable);
                MyLog.d(TAG, "onUpdate : mIsYoutubeEnabled: " + EvvolinConstants.mIsYoutubeEnabled);
                if (isUpdated) {
                    setLivePlayer();
                }
            }
        });

        // This listener stays registered and fires on every layout pass, but the body runs only
        // while both sizes are still -1, that is once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mWidth == -1 && mHeight == -1) {
                    // Started in landscape, the view switches to full-parent layout and derives a
                    // portrait size: the screen height is taken as the width, and the container's
                    // share of the screen height is applied to the screen width. For example,
                    // container height 540 on a screen height of 1080 gives percent 50, and with a
                    // screen width of 1920 the stored size is 1080 by 960.
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        if (mListener != null) {
                            mListener.onLandscapeMode();
                        }
                        updateView(false, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, -1, -1));
                        showBannerAds();
                        int height = mFlLiveTvContainer.getHeight();
                        int percent = height * 100 / AppUtils.getScreenHeight(mContext);
                        mWidth = AppUtils.getScreenHeight(mContext);
                        mHeight = percent * AppUtils.getScreenWidth(mContext) / 100;
                        MyLog.d(TAG, " w*h " + mWidth + "*" + mHeight);
                    } else {
                        // In portrait the container's measured size is the size to restore when
                        // leaving fullscreen.
                        mWidth = mFlLiveTvContainer.getWidth();
                        mHeight = mFlLiveTvContainer.getHeight();
                        MyLog.d(TAG, " w*h " + mWidth + "*" + mHeight);
                    }
                }
            }
        });
    }

    //load youtube preroll ads

    private void LoadyoutubePreRollads() {
        // Only playAd has a body: it marks the ad as displayed and plays videoview; the other
        // callbacks do nothing.
        mVideoAdPlayer = new VideoAdPlayer() {
            @Override
            public void addCallback(VideoAdPlayerCallback callback) {

            }

            @Override
            public void loadAd(String adUrl) {

            }

            @Override
            public void pauseAd() {

            }

            @Override
            public void playAd() {
                mIsAdDisplayed = true;
                videoview.play();
            }

            @Override
            public void removeCallback(VideoAdPlayerCallback callback) {

            }

            @Override
            public void resumeAd() {

            }

            @Override
            public void stopAd() {

            }

            @Override
            public VideoProgressUpdate getAdProgress() {
                return null;
            }

        };
    }

    private ImageView mIvThumbnail;
    private ImageView mIvStartLive;
    private RelativeLayout mPrlPlayerControlHolder;
    private RelativeLayout mPrlSubControlHolder;
    private ImageView mIvPlayPause;
    private ImageView mIvFullScreen;
    private FrameLayout mFlLiveTvContainer;
    private FrameLayout mFlPromoContainer;
    private RelativeLayout mRlBtmHolder;
    private RelativeLayout mRlBtmBannerAdsContainer;
    private RelativeLayout mRlBreakInfoHolder;
    private TextView mTvAdBreakInfo;
    /**
     * Set by onReturnFromFullscreen so the sensor listener does not throw the view straight back
     * to landscape; the next portrait sensor reading clears it.
     */
    private boolean mIsReturnBtnClick;
    /**
     * Set by onGoToFullscreen so a device still held upright does not undo the fullscreen; the
     * next landscape sensor reading clears it.
     */
    private boolean mIsFullScreenBtnClick;
    private RelativeLayout mPrlYoutubeHolder;
    /**
     * Threshold in whole seconds at which the end-of-promo mid-roll starts, recomputed by
     * updateProgressBar on each tick.
     */
    public long offset;
    /**
     * Counter of finished ad slots, raised on each IMA ad end and each Facebook result;
     * generateAds wraps it to 0 and updateProgressBar and updateNextPromoAds copy it into
     * mAdsOffset.
     */
    public Integer setoffsetvalues = 0;
    /**
     * on create view method call as override
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MyLog.d(TAG, "onCreateView====>");
        onCreateView();
    }

    /**
     * main Initialization method
     */
    public void onCreateView() {
        mPrlYoutubeHolder = (RelativeLayout) findViewById(R.id.lspYoutubeHolder);
        mIvThumbnail = (ImageView) findViewById(R.id.liveTvThumbnail);
        mIvStartLive = (ImageView) findViewById(R.id.lspIvStartStream);
        mPrlLivePlayHolder = (RelativeLayout) findViewById(R.id.vaPrlLivePlayHolder);
        mPrlPlayerControlHolder = (RelativeLayout) findViewById(R.id.pcPrlPlayerControlHolder);
        mPrlSubControlHolder = (RelativeLayout) findViewById(R.id.pcPrlSubControlHolder);
        mFlLiveTvContainer = (FrameLayout) findViewById(R.id.lspFlLiveTvContainer);
        mFlPromoContainer = (FrameLayout) findViewById(R.id.lspFlPromoContainer);
        mRlBtmHolder = (RelativeLayout) findViewById(R.id.lspRlBtmHolder);
        mRlBtmBannerAdsContainer = (RelativeLayout) findViewById(R.id.footer_ad);
        mRlBreakInfoHolder = (RelativeLayout) findViewById(R.id.lspRlBreakHolder);
        mTvAdBreakInfo = (TextView) findViewById(R.id.lspRlTvBreak);
        mIvPlayPause = (ImageView) findViewById(R.id.amIBtnPlayPause);
        mIvFullScreen = (ImageView) findViewById(R.id.amIvFullScreen);
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            mIvFullScreen.setImageResource(R.drawable.ic_action_return_from_full_screen);
        } else {
            mIsFullScreen = false;
            mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);
        }
        // Every touch release shows the sub-controls and restarts the 3-second hide timer, so
        // repeated taps keep them visible; returning true consumes all touches on the holder.
        mPrlPlayerControlHolder.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (mPrlSubControlHolder.getVisibility() == GONE) {
                            mPrlSubControlHolder.setVisibility(VISIBLE);
                            mHandler.removeCallbacks(mPlayControlRunnable);
                            mHandler.postDelayed(mPlayControlRunnable, 3000); // 3 sec.
                        } else {
                            mHandler.removeCallbacks(mPlayControlRunnable);
                            mHandler.postDelayed(mPlayControlRunnable, 3000); // 3 sec.
                        }
                        break;
                }
                return true;
            }
        });

        // full screen toggle
        mIvFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving fullscreen restores system bars before onReturnFromFullscreen requests
                // portrait; entering hides navigation and status bars before onGoToFullscreen
                // requests landscape.
                if (mIsFullScreen) {
                    ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);
                    mIsFullScreen = false;
                    onReturnFromFullscreen();
                } else {
                    ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    ((Activity) mContext).getWindow().getDecorView()
                            .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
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
        // play/pause
        mIvPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts on the player that matches mStreamType: the promo or live
                // content, or the ads on the live or promo player. updatePlayPauseState pauses or
                // resumes polling to match.
                switch (mStreamType) {
                    case Promo:
                        if (mPromoPlayer != null) {
                            if (mPromoPlayer.isPlaying()) {
                                mPromoPlayer.pause();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                                updatePlayPauseState(false);
                            } else {
                                mPromoPlayer.resumeShowPlayer();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                                updatePlayPauseState(true);
                            }
                        }
                        break;
                    case Live:
                        if (mLiveTvPlayer != null) {
                            if (mLiveTvPlayer.isPlaying()) {
                                // mIsPause is only set in the Live case; onVideoStateChanged reads
                                // it to pause the live player again whenever it buffers or becomes
                                // ready.
                                mIsPause = true;
                                mLiveTvPlayer.pausePlayer();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                                updatePlayPauseState(false);
                            } else {
                                mIsPause = false;
                                mLiveTvPlayer.resumeShowPlayer();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                                updatePlayPauseState(true);
                            }
                        }
                        break;
                    case PreAds:
                        if (mLiveTvPlayer != null) {
                            if (mLiveTvPlayer.isAdsPlaying()) {
                                mLiveTvPlayer.pauseAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                                updatePlayPauseState(false);
                            } else {
                                mLiveTvPlayer.playAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                                updatePlayPauseState(true);
                            }
                        }
                        break;
                    case MidAds:
                        if (mPromoPlayer != null) {
                            if (mPromoPlayer.isAdsPlaying()) {
                                mPromoPlayer.pauseAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                                updatePlayPauseState(false);
                            } else {
                                mPromoPlayer.playAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                                updatePlayPauseState(true);
                            }
                        }
                        break;
                }
            }
        });
        // Without autoplay the spot view is shown at once and stays until content or an ad starts;
        // with autoplay it appears only after the start button is tapped.
        if (!mIsAutoPlay) {
            mSpotView.showSpotView();
        }
        // These flags are read only here, so hideControls takes effect on the next attach.
        if (EvvolinConstants.mIsPauseHide) {
            mIvPlayPause.setVisibility(GONE);
        }
        if (EvvolinConstants.mIsFullScreenDisabled) {
            mIvFullScreen.setVisibility(GONE);
        }
    }

    /**
     * Toggles the bottom banner by animating the holder height over 1000 ms: from 0 to
     * mBtmBannerOffset when hidden, back to 0 when shown. The work is posted to mHandler so the
     * views are touched on the handler's thread.
     */
    private CustomTimer.OnCustomTimerListener mOnCustomTimerListener = new CustomTimer.OnCustomTimerListener() {
        @Override
        public void onInterval() {
            // The portrait banner animation is skipped in landscape.
            if (mIsFullScreen || ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE == mOrientation) {
                MyLog.d(TAG, " onInterval Landscape ===>");
                return;
            }
            if (mRlBtmHolder.getVisibility() == GONE) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Growing: start clears old banner views and makes the holder visible at
                        // height 0, and only when the animation completes is a new banner
                        // requested.
                        mPortraitAnim = new PortraitAdsAnimation(new PortraitAdsAnimation.OnAnimationListener() {
                            @Override
                            public void onUpdate(ValueAnimator animation) {
                                updateAdsHeight(animation);
                            }

                            @Override
                            public void start() {
                                mRlBtmBannerAdsContainer.removeAllViews();
                                mRlBtmHolder.setVisibility(VISIBLE);
                            }

                            @Override
                            public void completed() {
                                updateBtmBannerAds();
                            }
                        });
                        mPortraitAnim.init(0, mBtmBannerOffset);
                        mPortraitAnim.start(1000);
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shrinking: the holder keeps its banner until the end, then the container
                        // is emptied and the holder hidden.
                        mPortraitAnim = new PortraitAdsAnimation(new PortraitAdsAnimation.OnAnimationListener() {
                            @Override
                            public void onUpdate(ValueAnimator animation) {
                                updateAdsHeight(animation);
                            }

                            @Override
                            public void start() {

                            }

                            @Override
                            public void completed() {
                                mRlBtmBannerAdsContainer.removeAllViews();
                                mRlBtmHolder.setVisibility(GONE);
                            }
                        });
                        mPortraitAnim.init(mBtmBannerOffset, 0);
                        mPortraitAnim.start(1000);
                    }
                });
            }
        }
    };

    /**
     * Applies one animation frame to the holder height; the cast requires PortraitAdsAnimation to
     * animate Integer values.
     */
    private void updateAdsHeight(ValueAnimator animation) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRlBtmHolder.getLayoutParams();
        lp.height = (Integer) animation.getAnimatedValue();
        mRlBtmHolder.requestLayout();
    }

    private CustomTimer mCustomTimer = new CustomTimer(mOnCustomTimerListener);
    /**
     * Posted 3000 ms after a touch to hide the sub-controls again.
     */
    private Runnable mPlayControlRunnable = new Runnable() {
        @Override
        public void run() {
            mPrlSubControlHolder.setVisibility(GONE);
        }
    };
    private DownloadPromoVideos mDownloadPromoVideos = null;
    /**
     * Set on the first run of mPollRequestRunnable; updatePlayPauseState only pauses or resumes
     * polling once it is true.
     */
    private boolean mIsPollRequestStarted = false;
    /**
     * True while an ad break is active; startMidRoll sets it and a non-"s=ad_s" response clears
     * it. It also keeps repeated "s=ad_s" responses from restarting the break.
     */
    private boolean mIsAdStatusStart = false;
    private RestApi mRestApi;
    /**
     * Set when a break ends under token auth; the next ready state of the new live player then
     * removes the promo views.
     */
    private boolean mIsRequestAuthLiveTv = false;
    /**
     * True while the pre-roll interstitial is shown; contentVideoSizeChanged then hides and pauses
     * live content instead of starting it.
     */
    private boolean mIsPreInterstitialLoaded = false;
    /**
     * Posted after initAdsController or Prerollinterstitialad so the pre-roll interstitial is
     * shown after its manager has been created.
     */
    public Runnable mPreRollAdsRunnable = new Runnable() {
        @Override
        public void run() {
            showPreRollInterstitialAds();
        }
    };
    /**
     * Set when an ad fails during a promo; updateProgressBar then starts no further mid-roll in
     * that promo, and it is cleared when the next promo loads.
     */
    private boolean mIsAdError = false;
    /**
     * Time of the last generateAds call from the mid-roll update paths; calls within 500 ms are
     * skipped.
     */
    private long mLastUpdateMidRoll = -1;
    /**
     * Set when a promo ends; updateProgressBar then stops rescheduling itself.
     */
    private boolean mIsPromoVideoStop = false;
    /**
     * True while the end-of-promo ad plays; when that ad ends the next promo starts.
     */
    private boolean mIsEndMidRollStarted = false;
    /**
     * Ensures the end-of-promo threshold is acted on once per promo, even though the progress
     * check repeats every second.
     */
    private boolean mIsEndStateEntered = false;
    /**
     * Whether live was paused when the break began, so the same state can be restored when the
     * break ends.
     */
    private boolean mIsLiveTvPauseState;

    /**
     * Starts live playback for the non-YouTube path. With autoplay it shows a thumbnail and waits
     * for a tap; otherwise it picks, in order, the pre-roll interstitial, the Facebook pre-roll
     * video, or a direct start. Exceptions are printed and swallowed.
     */
    private void initLive(Context context) {
        try {
            MyLog.d(TAG, "initLive: ");
            // An empty pre-roll URL is turned into null, so the later null tests cover both cases.
            if (EvvolinConstants.live_tv_pre_roll != null && EvvolinConstants.live_tv_pre_roll.isEmpty()) {
                EvvolinConstants.live_tv_pre_roll = null;
            }
            if (mIsAutoPlay) {
                mPrlLivePlayHolder.setVisibility(VISIBLE);
                // A drawable resource takes precedence over a thumbnail URL.
                if (mImgDrawable != -1) {
                    mIvThumbnail.setImageResource(mImgDrawable);
                } else if (mThumbnailUrl != null && !mThumbnailUrl.isEmpty()) {
                    Picasso.with(mContext).load(mThumbnailUrl).fit().into(mIvThumbnail);
                }
                mIvStartLive.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSpotView != null) {
                            mSpotView.showSpotView();
                        }
                        initAdsController();

                        // After the tap, the interstitial is chosen whenever pre-roll is enabled
                        // and no IMA pre-roll URL exists, without the network check of the direct
                        // path; otherwise the stream starts at once.
                        if (EvvolinConstants.mIsLiveTvPreRollEnabled && EvvolinConstants.live_tv_pre_roll == null) {
                            showPreRollInterstitialAds();
                        } else {
                            startLiveTv();
                        }

                        mPrlLivePlayHolder.setVisibility(GONE);
                    }
                });
            } else {
                // The interstitial path needs Wi-Fi or a 4G class; live starts only from the
                // interstitial manager's click or failure callbacks here.
                if (EvvolinConstants.mIsLiveTvPreRollEnabled && EvvolinConstants.live_tv_pre_roll == null && (Connectivity.isConnectedWifi(mContext)
                        || Connectivity.getNetworkClass(mContext).equals("4G"))) {
                    initAdsController();
                    mHandler.postDelayed(mPreRollAdsRunnable, 1000);
                } else if (EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled &&
                        (Connectivity.isConnectedWifi(mContext) || Connectivity.getNetworkClass(mContext).equals("4G"))) {
                    // Opens the Facebook video pre-roll screen; playerType and adType identify the
                    // caller and slot, and customView passes isCustomView as Yes or No.
                    Intent intent = new Intent(mContext, InstreamVideoActivity.class);
                    intent.putExtra("playerType", "LivePlayerView");
                    intent.putExtra("fb_ad_id", EvvolinConstants.mLiveTvPreRollFBVidAdId);
                    intent.putExtra("adType", "LivePreRoll");
                    if (isCustomView) {
                        intent.putExtra("customView", "Yes");
                    } else {
                        intent.putExtra("customView", "No");
                    }
                    mContext.startActivity(intent);
                } else {
                    initAdsController();
                    startLiveTv();
                }
                mPrlLivePlayHolder.setVisibility(GONE);
            }
            // The sensor listener exists only when auto-rotate is enabled in the configuration.
            if (EvvolinConstants.mIsLiveTvAutoRotateEnabled) {
                setOrientationListener(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hide controls on unwanted Case
     */
    public void hideControls(boolean isPauseState, boolean isFullScreen) {
        EvvolinConstants.mIsPauseHide = isPauseState;
        EvvolinConstants.mIsFullScreenDisabled = isFullScreen;
    }

    /**
     * Called with the Facebook video result on failure: isFBVid and isFBError take the argument,
     * isFB is cleared, and the ad slot counter moves one step.
     */
    public void isFbVidAdsError(boolean isFBVid) {
        this.isFBVid = isFBVid;
        this.isFBError = isFBVid;
        this.isFB = false;
        setoffsetvalues += 1;
    }

    /**
     * Called when the Facebook video finishes: records completion, clears isFB and moves the ad
     * slot counter one step.
     */
    public void isFbVidAdsComplete(boolean isFBComp) {
        this.isFBComp = isFBComp;
        this.isFB = false;
        setoffsetvalues += 1;
    }


    /**
     * Replaces live streaming with a YouTube player: polling stops, and 500 ms later a new
     * YouTubePlayerView is added to the holder. Each call adds another player view.
     */
    public void LoadYoutube() {
        stopPolling();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPrlYoutubeHolder.setVisibility(VISIBLE);
                YouTubePlayerView youtubePlayerView = new YouTubePlayerView(mContext);
                mPrlYoutubeHolder.addView(youtubePlayerView);
                initAdsController();
                youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                        if (mSpotView != null) {
                            mSpotView.stopSpotView();
                        }
                        if (EvvolinConstants.mYoutubeUrl.isEmpty()) {
                            showErrorAlert("No Youtube ID Found");
                        }
                        youTubePlayer.loadVideo(EvvolinConstants.mYoutubeUrl);
                        showBannerAds();
                        if (mListener != null) {
                            mListener.onLiveTvStarted();
                        }
                        if (EvvolinConstants.mIsLiveTvAutoRotateEnabled) {
                            MyLog.d(TAG, "onInitializationSuccess:  RotateEnabled");
                            setOrientationListener(mContext);
                        }
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                    }
                });
            }
        }, 500);


    }

    /**
     * Builds a fallback pre-roll interstitial after the Facebook video pre-roll or the YouTube
     * pre-roll failed; nothing happens without pre-roll enabled and one of those failures. It is
     * created here and shown when mPreRollAdsRunnable runs.
     */
    public void Prerollinterstitialad() {

        if ((EvvolinConstants.mIsLiveTvPreRollEnabled && EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled && isFBError) || (EvvolinConstants.mIsLiveTvPreRollEnabled && EvvolinConstants.mIsYoutubeEnabled && EvvolinConstants.youtubePrerolladerror)) {

            EvvolinConstants.youtubePrerolladCompleted = false;
            EvvolinConstants.youtubePrerolladerror = false;
            mPreRollAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
                @Override
                public void onAdClick(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                    EvvolinConstants.live_tv_pre_roll = null;
                    mIsPreInterstitialLoaded = false;
                    if (!EvvolinConstants.mIsYoutubeEnabled) {


                        if (!isLiveTvError) {

                            if (mLiveTvPlayer != null) {
                                mLiveTvPlayer.showContentPlayer();
                                mLiveTvPlayer.resumeShowPlayer();
                            } else {
                                if (!mIsAutoPlay) {
                                    startLiveTv();
                                }

                            }
                        }

                    } else {
                        LoadYoutube();
                    }
                }

                @Override
                public void onAdLoaded(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                    MyLog.d("ad loaded", "inside loaded method");
                }

                @Override
                public void onAdFailedToLoad(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                    // A Facebook load failure under a Facebook preference retries with an AdMob
                    // interstitial; any other failure continues playback as a click does.
                    EvvolinConstants.live_tv_pre_roll = null;
                    mIsPreInterstitialLoaded = false;
                    if (adsNetwork == AdsManager.AdsNetwork.Fb && EvvolinConstants.mLiveTvPreRollPref.equals("fb")) {
                        mPreRollAdsManager.displayAdMobInterstitialAd();
                    } else {
                        if (!EvvolinConstants.mIsYoutubeEnabled) {
                            if (!isLiveTvError) {
                                if (mLiveTvPlayer != null) {
                                    mLiveTvPlayer.showContentPlayer();
                                    mLiveTvPlayer.resumeShowPlayer();
                                } else {
                                    if (!mIsAutoPlay) {
                                        startLiveTv();
                                    }

                                }
                            }
                        } else {
                            LoadYoutube();
                        }
                    }
                }
            });
            mPreRollAdsManager.setAdsType(AdsManager.AdsType.PreInterstitial);
            mPreRollAdsManager.setAdsInfo(
                    EvvolinConstants.mLiveTvPreRollPref,
                    EvvolinConstants.mLiveTvPreRollAdmobId,
                    EvvolinConstants.mLiveTvPreRollFbId,
                    EvvolinConstants.LiveTvPrerollInterstitialIdMediation
            );
            mPreRollAdsManager.adMobInterstitialAd();
            mPreRollAdsManager.initFbAds();
        }

    }

    /**
     * Entry point once SDK data is ready. It sends the tried-playing events, then picks token
     * auth, YouTube without a live event, YouTube on 2G or 3G when YouTube is otherwise off, or
     * the StreamPlayer path in initLive.
     */
    private void setLivePlayer() {
        MyLog.d(TAG, " mIsFromNotification ====>" + mIsFromNotification);
        if (mIsFromNotification) {
            sentGaEventTriedPlaying();
            sentGaEventTriedPlayingNotification();
        }
        if (!mIsFromNotification) {
            sentGaEventTriedPlaying();
        }
        if (EvvolinConstants.mLiveTvTokenAuthEnable) {
            if (mSpotView != null) {
                mSpotView.showSpotView();
            }
            // The token request continues asynchronously; its response calls initLive or
            // startLiveTv.
            requestAuthTokenLiveTvUrl();
        } else if (EvvolinConstants.mIsYoutubeEnabled && !mIsLiveEventEnabled) {
            //youtube preload the video
            mHandler.postDelayed(new Runnable() {
                // The YouTube view is kept in a field and added to the holder only after
                // initialization succeeds. Polling is never started on this path, since
                // contentVideoSizeChanged belongs to the live player.
                @Override
                public void run() {
                    mPrlYoutubeHolder.setVisibility(VISIBLE);
                    EvvolinConstants.youtubePrerolladCompleted = false;
                    EvvolinConstants.youtubePrerolladerror = false;
                    youtubePlayerView = new YouTubePlayerView(mContext);
                    initAdsController();
                    youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
                            player.loadVideo(EvvolinConstants.mYoutubeUrl);
                            player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                            player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                                @Override
                                public void onLoading() {
                                    MyLog.d(TAG, " Loading ====>" + mIsFromNotification);
                                }

                                @Override
                                public void onLoaded(String videoId) {
                                    MyLog.d(TAG, " Loaded ====>" + mIsFromNotification);
                                }

                                @Override
                                public void onAdStarted() {

                                }

                                @Override
                                public void onVideoStarted() {
                                    // The periodic play-duration event starts 5 seconds after the
                                    // YouTube video starts.
                                    mHandler.postDelayed(mSentGAEventRegular, 5000);
                                }

                                @Override
                                public void onVideoEnded() {
                                }

                                @Override
                                public void onError(YouTubePlayer.ErrorReason errorReason) {

                                }

                            });

                            player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                                @Override
                                public void onPlaying() {
                                    // These callbacks keep mIsPause in step with YouTube playback,
                                    // so the play-duration events skip paused time.
                                    mIsPause = false;
                                }

                                @Override
                                public void onPaused() {
                                    MyLog.d("GAEVENT", " myGAEvent Youtube onPaused() called--->");
                                    mIsPause = true;
                                }

                                @Override
                                public void onStopped() {

                                }

                                @Override
                                public void onBuffering(boolean isBuffering) {

                                }

                                @Override
                                public void onSeekTo(int newPositionMillis) {

                                }
                            });
                            if (mSpotView != null) {
                                mSpotView.stopSpotView();
                            }
                            mPrlYoutubeHolder.addView(youtubePlayerView);
                            Connectivity.setLiveEventConnectivity(mContext, "Live");
                            AppApplication.getThis().sendGAEvent(
                                    "Live",
                                    "start",
                                    EvvolinConstants.mChannelName,
                                    0
                            );
                            showBannerAds();
                            if (mListener != null) {
                                mListener.onLiveTvStarted();
                            }
                            if (EvvolinConstants.mIsLiveTvAutoRotateEnabled) {
                                MyLog.d(TAG, "onInitializationSuccess:  RotateEnabled");
                                setOrientationListener(mContext);
                            }
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                        }
                    });


                }
            }, 200);
        } else if (!EvvolinConstants.mIsYoutubeEnabled && EvvolinConstants.mIsYoutube2G3GEnabled && (Connectivity.getNetworkClass(mContext).equals("2G") || Connectivity.getNetworkClass(mContext).equals("3G"))) {
            // Same setup as LoadYoutube, with a 2000 ms delay and without the polling stop.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPrlYoutubeHolder.setVisibility(VISIBLE);
                    YouTubePlayerView youtubePlayerView = new YouTubePlayerView(mContext);
                    mPrlYoutubeHolder.addView(youtubePlayerView);

                    initAdsController();
                    youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                            if (mSpotView != null) {
                                mSpotView.stopSpotView();
                            }
                            if (EvvolinConstants.mYoutubeUrl.isEmpty()) {
                            }
                            youTubePlayer.loadVideo(EvvolinConstants.mYoutubeUrl);
                            showBannerAds();
                            if (mListener != null) {
                                mListener.onLiveTvStarted();
                            }
                            if (EvvolinConstants.mIsLiveTvAutoRotateEnabled) {
                                MyLog.d(TAG, "onInitializationSuccess:  RotateEnabled");
                                setOrientationListener(mContext);
                            }
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                        }
                    });
                }
            }, 2000);
        } else {
            initLive(mContext);
        }
    }

    /**
     * Sends one "tried playing" event. The label is the notification title when opened from a
     * notification, else the live event title for a live event, else the channel name; errors are
     * logged.
     */
    private void sentGaEventTriedPlaying() {
        try {
            MyLog.d(TAG, "sentGaEventTriedPlaying: ");
            if (mIsFromNotification) {
                if (mIsLiveEventEnabled) {
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "tried playing",
                            mNotificationTittle,
                            0
                    );
                } else if (EvvolinConstants.mIsYoutubeEnabled) {
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "tried playing",
                            mNotificationTittle,
                            0
                    );
                } else {
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "tried playing",
                            mNotificationTittle,
                            0
                    );
                }
            } else {
                if (mIsLiveEventEnabled) {
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "tried playing",
                            EvvolinConstants.mLiveEventTitle,
                            0
                    );
                } else if (EvvolinConstants.mIsYoutubeEnabled) {
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "tried playing",
                            EvvolinConstants.mChannelName,
                            0
                    );
                } else {
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "tried playing",
                            EvvolinConstants.mChannelName,
                            0
                    );
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "sentGaEventTriedPlaying: ", e);
        }
    }

    /**
     * Sends "start notification" labelled with the notification title in every branch.
     */
    private void sentGaEventStartNotification() {
        try {
            MyLog.d(TAG, "sentGaEventStartNotification: ");
            if (mIsLiveEventEnabled) {
                AppApplication.getThis().sendGAEvent(
                        "Live",
                        "start notification",
                        mNotificationTittle,
                        0
                );
            } else if (EvvolinConstants.mIsYoutubeEnabled) {
                AppApplication.getThis().sendGAEvent(
                        "Live",
                        "start notification",
                        mNotificationTittle,
                        0
                );
            } else {
                AppApplication.getThis().sendGAEvent(
                        "Live",
                        "start notification",
                        mNotificationTittle,
                        0
                );
            }
        } catch (Exception e) {
            Log.e(TAG, "sentGaEventStartNotification: ", e);
        }
    }

    /**
     * Sends "total play duration" with value 5; mSentGAEventRegular calls it every 5000 ms while
     * unpaused, so each event counts five seconds of play. The label follows the same choice as
     * sentGaEventTriedPlaying.
     */
    private void sentGaEventTotalPlayDuration() {
        try {
            if (mIsFromNotification) {
                if (mIsLiveEventEnabled) {
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "total play duration",
                            mNotificationTittle,
                            5
                    );
                } else if (EvvolinConstants.mIsYoutubeEnabled) {
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "total play duration",
                            mNotificationTittle,
                            5
                    );
                } else {
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "total play duration",
                            mNotificationTittle,
                            5
                    );
                }
            } else {
                if (mIsLiveEventEnabled) {
                    MyLog.d(TAG, "myGAEvent1 ");
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "total play duration",
                            EvvolinConstants.mLiveEventTitle,
                            5
                    );
                } else if (EvvolinConstants.mIsYoutubeEnabled) {
                    MyLog.d(TAG, "myGAEvent2 ");
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "total play duration",
                            EvvolinConstants.mChannelName,
                            5
                    );
                } else {
                    MyLog.d(TAG, "myGAEvent3 ");
                    AppApplication.getThis().sendGAEvent(
                            "Live",
                            "total play duration",
                            EvvolinConstants.mChannelName,
                            5
                    );
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "sentGaEventTotalPlayDuration: ", e);
        }
    }

    /**
     * Sends "tried playing notification" labelled with the notification title; setLivePlayer calls
     * it only for notification opens.
     */
    private void sentGaEventTriedPlayingNotification() {
        try {
            MyLog.d(TAG, "sentGaEventTriedPlayingNotification: ");
            if (mIsLiveEventEnabled) {
                AppApplication.getThis().sendGAEvent(
                        "Live",
                        "tried playing notification",
                        mNotificationTittle,
                        0
                );
            } else if (EvvolinConstants.mIsYoutubeEnabled) {
                AppApplication.getThis().sendGAEvent(
                        "Live",
                        "tried playing notification",
                        mNotificationTittle,
                        0
                );
            } else {
                AppApplication.getThis().sendGAEvent(
                        "Live",
                        "tried playing notification",
                        mNotificationTittle,
                        0
                );
            }
        } catch (Exception e) {
            Log.e(TAG, "sentGaEventTriedPlayingNotification: ", e);
        }
    }

    /**
     * Installs a sensor listener that follows the physical angle, replacing any previous one. It
     * acts only when the system auto-rotate setting is on, and at most once every 500 ms.
     */
    private void setOrientationListener(final Context context) {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        mOrientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                    // The first event only records the time, so rotation starts to act from the
                    // second event.
                    if (mLastOrientationChange == -1) {
                        mLastOrientationChange = System.currentTimeMillis();
                    } else {
                        if (System.currentTimeMillis() - mLastOrientationChange >= 500) {
                            mLastOrientationChange = System.currentTimeMillis();
                            // Angles 0 to 80 and from 320 count as upright; everything else counts
                            // as landscape, including -1, the value OrientationEventListener
                            // reports when the angle is unknown. For example 45 and 330 mean
                            // portrait, while 90 and 270 mean landscape.
                            if ((orientation >= 0 && orientation <= 80) || (orientation >= 320)) {
                                // The switch back to portrait is held off while
                                // mIsFullScreenBtnClick is set, so tapping fullscreen while
                                // holding the phone upright is not reverted; that flag clears on
                                // the next landscape reading.
                                if (!mIsFullScreenBtnClick && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                                    mIsFullScreen = false;
                                    mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);
                                    ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    if (mListener != null) {
                                        mListener.onPortraitMode();
                                    }
                                    updateView(true, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, mWidth, mHeight));
                                    hideBtmBanner();
                                    MyLog.d(TAG, "onOrientationChanged====>SCREEN_ORIENTATION_PORTRAIT");
                                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                }
                                // The return button's hold is released once the device is actually
                                // upright.
                                if (mIsReturnBtnClick) {
                                    mIsReturnBtnClick = false;
                                }
                            } else {
                                MyLog.d(TAG, " LANDSCAPE mIsReturnBtnClick: " + mIsReturnBtnClick);
                                if (!mIsReturnBtnClick && getResources().getConfiguration().orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                    MyLog.d(TAG, " LANDSCAPE SCREEN_ORIENTATION_LANDSCAPE: ");
                                    // This branch runs only when the screen is not already landscape.
                                    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                        MyLog.d(TAG, " LANDSCAPE SCREEN_ORIENTATION_USER: ");
                                        mIsFullScreen = true;
                                        mIvFullScreen.setImageResource(R.drawable.ic_action_return_from_full_screen);
                                        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                        mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                                        if (mListener != null) {
                                            mListener.onLandscapeMode();
                                        }
                                        updateView(false, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, -1, -1));
                                        showBannerAds();
                                        MyLog.d(TAG, "onOrientationChanged====>SCREEN_ORIENTATION_LANDSCAPE");
                                    }
                                }
                                if (mIsFullScreenBtnClick) {
                                    mIsFullScreenBtnClick = false;
                                }
                            }
                        }
                    }
                }
            }
        };
        // The listener is enabled only where the device can report angles.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    /**
     * Sets up the shared SpotView with this view's root.
     */
    private void spotViewInit(Context context) {
        mSpotView = SpotView.getThis();
        mSpotView.init(context, getRootView());
    }

    /**
     * Restarts the live stream in a new StreamPlayer. It runs when YouTube is disabled, or when
     * YouTube is enabled but a live event is active, and does nothing otherwise. The stamp at the
     * end is the reference for the back-press interstitial and for the 5-second error rule.
     */
    public void startLiveTv() {
        try {
            if (!EvvolinConstants.mIsYoutubeEnabled) {
                stopLiveTv();
                String liveUrl = generateLiveUrl();
                // The IMA pre-roll is dropped below KitKat and on any connection other than Wi-Fi
                // or 4G; the empty branch below keeps it only on those two.
                if (AppUtils.isBelowKitkat()) {
                    EvvolinConstants.live_tv_pre_roll = null;
                }
                if (Connectivity.isConnectedWifi(mContext) || Connectivity.getNetworkClass(mContext).equals("4G")) {
                } else {
                    EvvolinConstants.live_tv_pre_roll = null;
                }
                if (!EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled) {
                    if (EvvolinConstants.live_tv_pre_roll == null) {
                        mStreamType = EvvolinSDK.StreamType.Live;
                    } else {
                        mStreamType = EvvolinSDK.StreamType.PreAds;
                    }
                }
                MyLog.d(TAG, " liveUrl ====>" + liveUrl);
                mLiveTvPlayer = new StreamPlayer(mContext, mFlLiveTvContainer);
                mLiveTvPlayer.setLiveStreamListener(mLiveTvListener);
                mLiveTvPlayer.setOnAdListener(mOnAdsListener);
                // After a Facebook pre-roll failure the IMA pre-roll is used when a URL exists,
                // and the flag is consumed so a later restart does not see it.
                if (isFBVid) {
                    isFBVid = false;
                    mStreamType = EvvolinConstants.live_tv_pre_roll != null ? EvvolinSDK.StreamType.PreAds : EvvolinSDK.StreamType.Live;
                    mLiveTvPlayer.setPreRollAds(EvvolinConstants.live_tv_pre_roll != null);
                } else if (!EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled && EvvolinConstants.live_tv_pre_roll != null) {
                    mStreamType = EvvolinSDK.StreamType.PreAds;
                    mLiveTvPlayer.setPreRollAds(true);
                } else if (EvvolinConstants.mIsLiveTvPreRollEnabled) {
                    mLiveTvPlayer.setPreRollAds(false);
                } else {
                    mLiveTvPlayer.setPreRollAds(false);
                }
                // With only the Facebook video pre-roll configured and no failure reported, the
                // IMA pre-roll is dropped and playback starts in Live, overriding the choices
                // above.
                if (!EvvolinConstants.mIsLiveTvPreRollEnabled && EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled && !isFBError) {
                    EvvolinConstants.live_tv_pre_roll = null;
                    mLiveTvPlayer.setPreRollAds(false);
                    mStreamType = EvvolinSDK.StreamType.Live;
                }
                mLiveTvPlayer.load(liveUrl, AppUtils.uniqueAdsUrl(EvvolinConstants.live_tv_pre_roll), StreamPlayer.StreamType.HLS);
                mScreenEnteredTime = System.currentTimeMillis();
            } else {
                // Live events reach the StreamPlayer even when YouTube is enabled; this branch
                // repeats the steps above.
                if (EvvolinConstants.mIsYoutubeEnabled && mIsLiveEventEnabled) {
                    stopLiveTv();
                    String liveUrl = generateLiveUrl();
                    if (AppUtils.isBelowKitkat()) {
                        EvvolinConstants.live_tv_pre_roll = null;
                    }
                    if (Connectivity.isConnectedWifi(mContext) || Connectivity.getNetworkClass(mContext).equals("4G")) {
                    } else {
                        EvvolinConstants.live_tv_pre_roll = null;
                    }
                    if (!EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled) {
                        if (EvvolinConstants.live_tv_pre_roll == null) {
                            mStreamType = EvvolinSDK.StreamType.Live;
                        } else {
                            mStreamType = EvvolinSDK.StreamType.PreAds;
                        }
                    }

                    MyLog.d(TAG, " liveUrl ====>" + liveUrl);
                    mLiveTvPlayer = new StreamPlayer(mContext, mFlLiveTvContainer);
                    mLiveTvPlayer.setLiveStreamListener(mLiveTvListener);
                    mLiveTvPlayer.setOnAdListener(mOnAdsListener);
                    if (isFBVid) {
                        isFBVid = false;
                        mStreamType = EvvolinConstants.live_tv_pre_roll != null ? EvvolinSDK.StreamType.PreAds : EvvolinSDK.StreamType.Live;
                        mLiveTvPlayer.setPreRollAds(EvvolinConstants.live_tv_pre_roll != null);
                    } else {
                        if (!EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled) {
                            mStreamType = EvvolinSDK.StreamType.PreAds;
                            mLiveTvPlayer.setPreRollAds(true);
                        } else {
                            mLiveTvPlayer.setPreRollAds(false);
                        }
                    }
                    if (!EvvolinConstants.mIsLiveTvPreRollEnabled && EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled && !isFBError) {
                        EvvolinConstants.live_tv_pre_roll = null;
                        mLiveTvPlayer.setPreRollAds(false);
                        mStreamType = EvvolinSDK.StreamType.Live;
                    }
                    mLiveTvPlayer.load(liveUrl, AppUtils.uniqueAdsUrl(EvvolinConstants.live_tv_pre_roll), StreamPlayer.StreamType.HLS);
                    mScreenEnteredTime = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses the stream URL. A non-empty live event URL wins and also sets the pre-roll: a
     * non-empty value other than "livetv" replaces it, "livetv" keeps the channel's, and an empty
     * or null one clears it. The event title becomes the channel name for analytics.
     */
    private String generateLiveUrl() {
        String url;
        if (mIsLiveEventEnabled && EvvolinConstants.liveEventUrl != null && !EvvolinConstants.liveEventUrl.isEmpty()) {
            Connectivity.setLiveEventConnectivity(mContext, "Live");
            url = EvvolinConstants.liveEventUrl;
            String preRoll = EvvolinConstants.mLiveEventPreRoll;
            if (preRoll != null && !preRoll.isEmpty()) {
                if (!preRoll.equals("livetv")) {
                    EvvolinConstants.live_tv_pre_roll = preRoll;
                }
            } else {
                EvvolinConstants.live_tv_pre_roll = null;
            }
            EvvolinConstants.mChannelName = EvvolinConstants.mLiveEventTitle;
        } else {
            // Without an event URL, mIsLiveEventEnabled is forced off, so polling and event labels
            // act as for a normal channel until setEnableLiveEvent is called again.
            if (EvvolinConstants.mLiveTvTokenAuthEnable) {
                // token based url should be set
                mIsLiveEventEnabled = false;
                url = EvvolinConstants.mLiveTvAuthUrl;
            } else {
                mIsLiveEventEnabled = false;
                url = Connectivity.getStreamUrl(mContext, "Live");
            }
        }
        return url;
    }

    /**
     * Fetches the token-authorised stream URL; the whole response body is the URL. The first fetch
     * goes through initLive with its pre-roll handling, and a fetch at the end of an ad break
     * restarts the stream with startLiveTv.
     */
    private void requestAuthTokenLiveTvUrl() {
        mRestApi = ApiClient.getApiClient().getApi();
        Call<ResponseBody> call = mRestApi.pollRequestStatus(EvvolinConstants.mLiveTvTokenApi);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit returns a null body for a non-2xx response, so the call below
                    // throws and the catch logs it; no retry follows, and a network failure is
                    // only logged.
                    EvvolinConstants.mLiveTvAuthUrl = response.body().string();
                    MyLog.d(TAG, "mLiveTvAuthUrl  " + EvvolinConstants.mLiveTvAuthUrl + ", mIsLiveTvRunning " + mIsLiveTvRunning);
                    if (!mIsLiveTvRunning) {
                        initLive(mContext);
                    } else {
                        startLiveTv();
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyLog.e(TAG, "ERROR", t);
            }
        });
    }

    /**
     * The AppCompat test comes first because an AppCompatActivity is also an Activity; its action
     * bar comes from getSupportActionBar, not getActionBar.
     */
    private void updateToolbar(boolean isShow) {
        if (isShow) {
            if (mContext instanceof AppCompatActivity) {
                try {
                    ActionBar supportActionBar = ((AppCompatActivity) mContext).getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.show();
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            } else if (mContext instanceof Activity) {
                try {
                    android.app.ActionBar actionBar = ((Activity) mContext).getActionBar();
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
                    ActionBar supportActionBar = ((AppCompatActivity) mContext).getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.hide();
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            } else if (mContext instanceof Activity) {
                try {
                    android.app.ActionBar actionBar = ((Activity) mContext).getActionBar();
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
     * Show interstitial ads on back press
     */
    public void onBackPressedInterstitialAd() {
        if (mAdsManager != null) {
            mAdsManager.setBackPressed(true);
            long duration = AppUtils.getDurationLong(EvvolinConstants.mInterstitialDuration);
            if ((System.currentTimeMillis() - mScreenEnteredTime) > duration) {
                if (EvvolinConstants.interstitial_on_livescreen_back && mAdsManager != null) {
                    mAdsManager.showInterstitialAd();
                }
            }
        }
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * False until live content first renders, false again while a promo break plays, and true when
     * the break ends. It stops the one-time start work in contentVideoSizeChanged from repeating
     * and picks initLive or startLiveTv in the token response.
     */
    private boolean mIsLiveTvRunning;
    private StreamPlayer.OnLiveStreamListener mLiveTvListener = new StreamPlayer.OnLiveStreamListener() {


        @Override
        public void liveStarted() {
        }

        @Override
        public void contentPlayerError() {
            isLiveTvError = true;
            long duration = System.currentTimeMillis() - mScreenEnteredTime; // current time - enter time

            if (!Connectivity.isConnected(mContext)) {
                // Error on network found
                if (EvvolinConstants.mIsYoutubeFallbackEnabled) {
                    // showErrorAlert sets mAlertDialog and nothing here clears it, so these
                    // guarded alerts appear at most once for the view.
                    if (mAlertDialog == null) {
                        showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                    }
                } else {
                    if (mAlertDialog == null) {
                        showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                    }
                }
            } else if (duration > 5000) {
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.release();
                }
                if (EvvolinConstants.mIsYoutubeFallbackEnabled) {
                    stopLiveTv();
                    stopPromoPlayer();
                    stopPolling();
                    isLiveTvError = true;
                    LoadYoutube();
                } else {
                    if (mAlertDialog == null) {
                        showErrorAlert(EvvolinConstants.mLiveTvErrorMsg);
                    }
                }
            }
            stopPolling();
        }

        @Override
        public void onVideoStateChanged(boolean playWhenReady, int playbackState) {
            MyLog.d(TAG, "onVideoStateChanged: playbackState: " + playbackState);
            MyLog.d(TAG, "onVideoStateChanged: mIsPause: " + mIsPause);
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    if (mIsPause) {
                        mLiveTvPlayer.pause();
                    }
                    break;
                case Player.STATE_READY:
                    // At the end of a token-auth break the promo views are removed only now that
                    // the new live stream is ready, so the promo stays on screen until then.
                    if (EvvolinConstants.mLiveTvTokenAuthEnable && mIsRequestAuthLiveTv) {
                        mIsRequestAuthLiveTv = false;
                        hideBreakInfo();
                        clearAllPromoVideos();
                    }
                    if (mStreamType == EvvolinSDK.StreamType.Live) {
                        if (mIsPause) {
                            mLiveTvPlayer.pause();
                        }
                        mIsAdError = false;
                    }
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void contentVideoSizeChanged(int width, int height) {
            EvvolinConstants.live_tv_pre_roll = null;
            MyLog.d(TAG, " Live start playing " + mIsPreInterstitialLoaded);
            if (mIsPreInterstitialLoaded) {
                mIsPreInterstitialLoaded = false;
                mLiveTvPlayer.pauseHidePlayer();
            } else {
                mSpotView.stopSpotView();
                if (!mIsLiveTvRunning) {
                    mIsLiveTvRunning = true;
                    mStreamType = EvvolinSDK.StreamType.Live;
                    showBannerAds();
                    if (Connectivity.isConnectedWifi(mContext) || Connectivity.getNetworkClass(mContext).equals("4G")) {
                        startPolling();
                    }
                    if (mListener != null) {
                        mListener.onLiveTvStarted();
                    }
                    // A notification start resumes live and labels the start event with the
                    // notification title; otherwise the label follows the live event title or the
                    // channel name.
                    if (mIsFromNotification) {
                        resumeLiveTv();
                        if (EvvolinConstants.mIsYoutubeEnabled) {
                            AppApplication.getThis().sendGAEvent(
                                    "Live",
                                    "start",
                                    mNotificationTittle,
                                    0
                            );
                        } else {
                            AppApplication.getThis().sendGAEvent(
                                    "Live",
                                    "start",
                                    mNotificationTittle,
                                    0
                            );
                        }
                    } else {
                        if (mIsLiveEventEnabled) {
                            AppApplication.getThis().sendGAEvent(
                                    "Live",
                                    "start",
                                    EvvolinConstants.mLiveEventTitle,
                                    0
                            );
                        } else if (EvvolinConstants.mIsYoutubeEnabled) {
                            AppApplication.getThis().sendGAEvent(
                                    "Live",
                                    "start",
                                    EvvolinConstants.mChannelName,
                                    0
                            );
                        } else {
                            AppApplication.getThis().sendGAEvent(
                                    "Live",
                                    "start",
                                    EvvolinConstants.mChannelName,
                                    0
                            );
                        }
                    }
                    if (mIsFromNotification) {
                        // The notification start event goes 1 s later and the repeating
                        // play-duration events begin 5 s later.
                        mHandler.postDelayed(msentStartNotification, 1000);
                    }
                    mHandler.postDelayed(mSentGAEventRegular, 5000);
                    if (EvvolinConstants.mLiveAdBreakMsg != null && !EvvolinConstants.mLiveAdBreakMsg.isEmpty()) {
                        mTvAdBreakInfo.setText(EvvolinConstants.mLiveAdBreakMsg);
                    } else {
                        mTvAdBreakInfo.setText("");
                    }

                    // Alternates the bottom banner on two delays: the first toggle comes after
                    // mCustomTvBannerDelay, and later delays alternate between
                    // mCustomTvBannerInterval and mCustomTvBannerDelay. With 10000 and 30000 the
                    // banner shows at 10 s, hides at 40 s, shows at 50 s and hides at 80 s, so it
                    // is visible for the interval and hidden for the delay. The chain ends only
                    // when onDestroy clears mHandler.
                    if (EvvolinConstants.mIsCustomTvPortraitBannerEnabled && !mIsFullScreenLiveTv) {
                        mBtmBannerOffset = (int) getResources().getDimension(R.dimen.banner_ads_height);
                        final int[] delay = {EvvolinConstants.mCustomTvBannerDelay};
                        final boolean[] state = {true};
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adsCustomBottomBanner();
                                if (state[0]) {
                                    delay[0] = EvvolinConstants.mCustomTvBannerInterval;
                                    state[0] = false;
                                } else {
                                    delay[0] = EvvolinConstants.mCustomTvBannerDelay;
                                    state[0] = true;
                                }

                                mHandler.postDelayed(this, delay[0]);
                            }
                        }, delay[0]);
                    }
                }
                if (mIsContentPlayerError) {
                    mIsContentPlayerError = false;
                    if (mIsPollRequestStarted) {
                        mHandler.postDelayed(mPollRequestRunnable, POLL_REQUEST_INTERVAL);
                    }
                }
            }
        }
    };
    /**
     * Posted 1 s after a notification-started stream begins, to send the start notification event.
     */
    private Runnable msentStartNotification = new Runnable() {
        @Override
        public void run() {
            sentGaEventStartNotification();
        }
    };

    /**
     * Same grow and shrink toggle as mOnCustomTimerListener, run from the banner cycle in
     * contentVideoSizeChanged and without its landscape check.
     */
    private void adsCustomBottomBanner() {
        if (mRlBtmHolder.getVisibility() == GONE) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPortraitAnim = new PortraitAdsAnimation(new PortraitAdsAnimation.OnAnimationListener() {
                        @Override
                        public void onUpdate(ValueAnimator animation) {
                            updateAdsHeight(animation);
                        }

                        @Override
                        public void start() {
                            mRlBtmBannerAdsContainer.removeAllViews();
                            mRlBtmHolder.setVisibility(VISIBLE);
                        }

                        @Override
                        public void completed() {
                            updateBtmBannerAds();
                        }
                    });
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
                        public void onUpdate(ValueAnimator animation) {
                            updateAdsHeight(animation);
                        }

                        @Override
                        public void start() {

                        }

                        @Override
                        public void completed() {
                            mRlBtmBannerAdsContainer.removeAllViews();
                            mRlBtmHolder.setVisibility(GONE);
                        }
                    });
                    mPortraitAnim.init(mBtmBannerOffset, 0);
                    mPortraitAnim.start(1000);
                }
            });
        }
    }

    /**
     * Repeats every 5000 ms until onDestroy removes it and sends the play-duration event only
     * while unpaused; for example, a minute of play with 20 seconds paused sends 8 of the 12
     * possible events.
     */
    private Runnable mSentGAEventRegular = new Runnable() {
        @Override
        public void run() {
            if (!mIsPause) {
                Log.d("test", "pause");
                sentGaEventTotalPlayDuration();
            }
            mHandler.postDelayed(mSentGAEventRegular, 5000);
        }
    };

    /**
     * Listener for the promo player. Offline errors raise the network alert, and state changes are
     * ignored outside the Promo phase.
     */
    private StreamPlayer.OnLiveStreamListener mPromoListener = new StreamPlayer.OnLiveStreamListener() {
        @Override
        public void liveStarted() {
        }

        @Override
        public void contentPlayerError() {
            if (!Connectivity.isConnected(mContext)) {
                // Error on network found
                if (EvvolinConstants.mIsYoutubeFallbackEnabled) {
                    stopLiveTv();
                    showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                } else {
                    showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                }
            }
        }

        @Override
        public void onVideoStateChanged(boolean playWhenReady, int playbackState) {
            if (mStreamType != EvvolinSDK.StreamType.Promo) {
                return;
            }
            switch (playbackState) {
                // Each buffering event reschedules ad generation 4 s later, so only one run is
                // pending. Below KitKat it is never scheduled, so no mid-roll ads or progress
                // checks run there.
                case Player.STATE_BUFFERING:
                    mIsPromoVideoStop = false;
                    if (!AppUtils.isBelowKitkat()) {
                        mHandler.removeCallbacks(mGenerateAdsRunnable);
                        mHandler.postDelayed(mGenerateAdsRunnable, 4000);
                    }
                    break;
                case Player.STATE_READY:
                    // Once the promo is ready its container shows, and 500 ms later the live
                    // player is hidden and paused and any IMA ad on the promo player is paused, so
                    // only the promo plays.
                    mFlPromoContainer.setVisibility(VISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mLiveTvPlayer != null) {
                                mLiveTvPlayer.pauseHidePlayer();
                            }
                            if (mPromoPlayer != null) {
                                if (mPromoPlayer.isAdsPlaying()) {
                                    mPromoPlayer.pauseAds();
                                }
                            }
                        }
                    }, 500);
                    if (mListener != null) {
                        mListener.onLiveTvPaused();
                    }
                    MyLog.d(TAG, "STATE_Ready====>");
                    break;
                case Player.STATE_ENDED:
                    if (!Connectivity.isConnected(mContext)) {
                        // Error on network found
                        if (EvvolinConstants.mIsYoutubeFallbackEnabled) {
                            stopLiveTv();
                            showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                        } else {
                            showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                        }
                    }
                    // The promo end stops the progress loop before the next promo starts.
                    mIsPromoVideoStop = true;
                    MyLog.d(TAG, "STATE_ENDED====>");
                    moveToNextPromo();
                    break;
                default:
                    break;
            }

        }

        @Override
        public void contentVideoSizeChanged(int width, int height) {
            EvvolinConstants.live_tv_pre_roll = null;
        }
    };

    /**
     * Advances to the next promo and wraps: with 3 promos, index 2 becomes 3 and then 0. With an
     * empty list the index becomes 0 and no promo starts.
     */
    public void moveToNextPromo() {
        // play next video
        if (isFBComp){
            isFBComp = false;
        }
        mIsPromoVideoStop = true;
        Log.d(TAG, "mpromovideooffset_before" + mPromoVideoOffset);
        mPromoVideoOffset++;
        Log.d(TAG, "mpromovideooffset_After" + mPromoVideoOffset);
        if (mPromoVideoOffset >= mPromoVideosList.size()) {
            mPromoVideoOffset = 0;
        }
        if (mPromoVideoOffset < mPromoVideosList.size()) {
            startMidRoll();
        }
    }

    /**
     * Called when a Facebook mid-roll screen is left; it clears the Facebook flags and, if the
     * promo had been playing, resumes it and runs the post-ad update.
     */
    public void movefromfbtoPromo() {
        if (isFBComp) {
            isFBComp = false;
        }
        if (isFBVid) {
            isFBVid = false;
        }
        if (ispromoplaycheck) {
            ispromoendcheck = true;
            mPromoPlayer.setIsPause(false);
            mPromoPlayer.resumeShowPlayer();
            updateNextPromoAds();
        }
    }

    /**
     * Runs only in MidAds. It aligns mAdsOffset with the slot counter after a Facebook ad,
     * generates the next ad only when isFBComp is still set and 500 ms have passed, starts the
     * next promo after an end-of-promo ad, and returns to Promo.
     */
    public void updateNextPromoAds() {
        switch (mStreamType) {
            case MidAds:
                if (ispromoendcheck) {
                    mAdsOffset = setoffsetvalues;
                }
                // generate next set of ads
                if (!EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END) {
                    if (mLastUpdateMidRoll == -1 || (System.currentTimeMillis() - mLastUpdateMidRoll) > 500) {
                        if (isFBComp) {
                            isFBComp = false;
                            generateAds();
                        }
                        mLastUpdateMidRoll = System.currentTimeMillis();
                    }
                }
                if (mIsEndMidRollStarted) {
                    mIsEndMidRollStarted = false;
                    mIsAdStatusStart = true;
                    moveToNextPromo();
                }
                mStreamType = EvvolinSDK.StreamType.Promo;

                break;
        }
    }

    /**
     * True while live content plays, false during a promo break.
     */
    public boolean isLiveTvRunning() {
        return mIsLiveTvRunning;
    }


    /**
     * Runs 4 s after promo buffering: requests the next mid-roll ad, then starts the per-second
     * progress loop.
     */
    private Runnable mGenerateAdsRunnable = new Runnable() {
        @Override
        public void run() {
            generateAds();
            updateProgressBar();
        }
    };

    /**
     * Schedules the first poll and the promo download 20 s after live content starts. Live events,
     * disabled ads and 2G connections start neither. Wi-Fi and the other non-2G classes take
     * identical steps.
     */
    private void startPolling() {
        MyLog.d(TAG, "startPolling" + EvvolinConstants.enable_ads);

        if (!mIsLiveEventEnabled && EvvolinConstants.enable_ads) {
            if (Connectivity.isConnectedWifi(mContext)) {
                mHandler.postDelayed(mPollRequestRunnable, POLL_START_INTERVAL);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startDownloadPromoVideos();
                    }
                }, POLL_START_INTERVAL);
            } else if (Connectivity.getNetworkClass(mContext).equals("2G")) {
                MyLog.d(TAG, " network type : 2g");
            } else {
                mHandler.postDelayed(mPollRequestRunnable, POLL_START_INTERVAL);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startDownloadPromoVideos();
                    }
                }, POLL_START_INTERVAL);
            }
        }
    }

    /**
     * Only the pending poll is removed; a request already in flight still delivers its response to
     * computeResponse.
     */
    private void stopPolling() {
        mHandler.removeCallbacks(mPollRequestRunnable);
    }

    /**
     * DownloadPromoVideos is a shared instance; a download is started only when none is running.
     */
    private void startDownloadPromoVideos() {
        mDownloadPromoVideos = DownloadPromoVideos.getThis();
        if (!mDownloadPromoVideos.isRunning()) {
            mDownloadPromoVideos.init(mContext);
            mDownloadPromoVideos.downloadPromoVideos();
        }
    }

    /**
     * In Live, a poll is sent only while the live player is playing, so a user pause starts no
     * break. In any other phase it always polls so the break's end is seen. It reposts itself
     * every 3 s.
     */
    private Runnable mPollRequestRunnable = new Runnable() {
        @Override
        public void run() {
            mIsPollRequestStarted = true;
            if (mStreamType == EvvolinSDK.StreamType.Live) {
                if (mLiveTvPlayer != null) {
                    if (mLiveTvPlayer.isPlaying()) {
                        requestPollStatus();
                    }
                }
            } else {
                requestPollStatus();
            }
            mHandler.postDelayed(mPollRequestRunnable, POLL_REQUEST_INTERVAL);
        }
    };

    /**
     * Sends one status poll for normal channels with ads enabled and hands the trimmed-or-not body
     * text to computeResponse; errors are only logged.
     */
    private void requestPollStatus() {
        if (!mIsLiveEventEnabled && EvvolinConstants.enable_ads) {
            mRestApi = ApiClient.getApiClient().getApi();
            MyLog.d(TAG, " EvvolinConstants.poll_url " + EvvolinConstants.poll_url);

            Call<ResponseBody> call = mRestApi.pollRequestStatus(EvvolinConstants.poll_url);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        MyLog.d(TAG, " computeResponse " + result + ", " + mIsAdStatusStart);
                        computeResponse(result);
                    } catch (Exception e) {
                        MyLog.e(TAG, "ERROR", e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    MyLog.e(TAG, "ERROR", t);
                }
            });
        }
    }

    /**
     * Shared by the live and promo players, so each callback works out which player it concerns
     * from mStreamType.
     */
    private StreamPlayer.OnAdsListener mOnAdsListener = new StreamPlayer.OnAdsListener() {

        @Override
        public void onAdStart() {
            // If the view is paused when an ad starts, the ad on the matching player is paused at
            // once.
            if (!mIsstartadstate && mSpotView != null) {
                mSpotView.stopSpotView();
            }
            if (mIsPause) {
                switch (mStreamType) {
                    case MidAds:
                        if (mPromoPlayer != null) {
                            mPromoPlayer.pauseAds();
                        }
                        Log.d("FBVID", "inside onAdStart ---> ");
                        break;
                    case PreAds:
                        if (mLiveTvPlayer != null) {
                            mLiveTvPlayer.pauseAds();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onAdFirstQuartile() {
        }

        @Override
        public void adPlayerError() {
            MyLog.d(TAG, "adPlayerError===>");
        }

        @Override
        public void onAdError() {
            MyLog.d(TAG, "onAdError===>" + mStreamType);
            if (!Connectivity.isConnected(mContext)) {
                // Error on network found
                if (EvvolinConstants.mIsYoutubeFallbackEnabled) {
                    stopLiveTv();
                    showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                } else {
                    showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                }
            }
            if (mIsPause) return;
            switch (mStreamType) {
                case Live:
                    // Live: ads are dropped and live content shown.
                    if (mLiveTvPlayer != null) {
                        mLiveTvPlayer.releaseAds();
                        mLiveTvPlayer.showContentPlayerLive();
                    }
                    break;
                case Promo:
                    if (mIsPause) return;
                    // Promo: mIsAdError suppresses further mid-rolls in this promo, and the promo
                    // resumes if it had stopped.
                    mIsAdError = true;
                    if (mPromoPlayer != null) {
                        if (!mPromoPlayer.isPlaying()) {
                            mPromoPlayer.resumeShowPlayer();
                        }
                    }
                    break;
                case PreAds:
                    MyLog.d(TAG, "##### 00");
                    mIsAdError = true;
                    if (mLiveTvPlayer != null) {
                        // PreAds: a merely paused ad is played again. A real failure either shows
                        // the fallback interstitial 2 s later, with content hidden behind the spot
                        // view, or drops ads and starts the stream in Live.
                        if (mLiveTvPlayer.isAdsPause()) {
                            MyLog.d(TAG, "##### 0");
                            mLiveTvPlayer.playAds();
                        } else {
                            if (EvvolinConstants.mIsLiveTvPreRollEnabled) {
                                MyLog.d(TAG, "##### 1");
                                mSpotView.showSpotView();
                                mLiveTvPlayer.hideContentPlayer();
                                Prerollinterstitialad();
                                mHandler.postDelayed(mPreRollAdsRunnable, 2000);
                            } else {
                                MyLog.d(TAG, "##### 3");
                                mLiveTvPlayer.releaseAds();
                                mStreamType = EvvolinSDK.StreamType.Live;
                                mLiveTvPlayer.showContentPlayer();
                                mLiveTvPlayer.startStream();
                            }
                        }
                    }
                    break;
                case MidAds:
                    // MidAds: returns to Promo and resumes the promo.
                    mIsAdError = true;
                    if (mPromoPlayer != null) {
                        mStreamType = EvvolinSDK.StreamType.Promo;
                        mPromoPlayer.resumeShowPlayer();
                    }
                    break;
                default:
                    if (mLiveTvPlayer != null) {
                        mLiveTvPlayer.showContentPlayerLive();
                    }
                    break;
            }
        }

        @Override
        public void onAdEnd() {
            setoffsetvalues = setoffsetvalues + 1;
            updateNextMidRollAds();
            if (mOrientation != -1) {
                updateConfig();
                if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT == mOrientation) {
                    ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    if (mListener != null) {
                        mListener.onPortraitMode();
                    }
                    updateView(true, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, mWidth, mHeight));
                    hideBtmBanner();
                } else {
                    ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    if (mListener != null) {
                        mListener.onLandscapeMode();
                    }
                    updateView(false, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, -1, -1));
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    showBannerAds();
                }
            }
        }

        @Override
        public void onAdSkipped() {
            MyLog.d(TAG, "onAdSkipped: ");
            updateNextMidRollAds();
            if (mOrientation != -1) {
                updateConfig();
                if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT == mOrientation) {
                    AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    if (mListener != null) {
                        mListener.onPortraitMode();
                    }
                    updateView(false, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, mWidth, mHeight));
                    hideBtmBanner();
                } else {
                    ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    if (mListener != null) {
                        mListener.onLandscapeMode();
                    }
                    updateView(false, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, -1, -1));
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    showBannerAds();
                }
            }
        }

        @Override
        public void onVideoStateChanged(int state) {
        }

        @Override
        public void onAdLoaded() {
            Log.d("FBVID", "inside onAdLoaded ---> ");
        }

    };

    /**
     * Runs only in MidAds. Unless ads play only at promo end, it requests the next ad at most once
     * per 500 ms, so an end and a skip reported together fetch one ad. After an end-of-promo ad it
     * moves to the next promo, then returns to Promo.
     */
    public void updateNextMidRollAds() {
        switch (mStreamType) {
            case MidAds:
                // generate next set of ads
                if (!EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END) {
                    if (mLastUpdateMidRoll == -1 || (System.currentTimeMillis() - mLastUpdateMidRoll) > 500) {
                        generateAds();
                        mLastUpdateMidRoll = System.currentTimeMillis();
                    }
                }
                if (mIsEndMidRollStarted) {
                    mIsEndMidRollStarted = false;
                    mIsAdStatusStart = true;
                    moveToNextPromo();
                }
                mStreamType = EvvolinSDK.StreamType.Promo;
                break;
            default:
                break;
        }
    }

    /**
     * Hides and empties the promo container and releases the promo player.
     */
    private void clearAllPromoVideos() {
        mFlPromoContainer.setVisibility(GONE);
        mFlPromoContainer.removeAllViews();
        stopPromoPlayer();
    }

    /**
     * Picks the mid-roll URL at mAdsOffset, wrapping both slot counters to 0 once they reach the
     * array length; with 3 entries an offset of 3 becomes 0. The array must be non-empty, because
     * index 0 is still read at length 0. A null entry does nothing; a URL containing "fb" anywhere
     * sets isFB for updateProgressBar, and any other is requested on the promo player.
     */
    private void generateAds() {
        if(mAdsOffset >= EvvolinConstants.live_tv_mid_roll.length)
        {
            mAdsOffset = 0;
        }
        if(setoffsetvalues >= EvvolinConstants.live_tv_mid_roll.length)
        {
            setoffsetvalues = 0;
        }
        if (EvvolinConstants.live_tv_mid_roll[mAdsOffset] != null) {
            mAdVideoUrl = AppUtils.uniqueAdsUrl(EvvolinConstants.live_tv_mid_roll[mAdsOffset]);
            if (mAdVideoUrl.contains("fb")) {
                Log.d("FBVID", "inside if generateAds FB ---> ");
                MyLog.d(TAG, "mAdVideoUrl : " + mAdVideoUrl);
                isFB = true;

            } else {
                Log.d("FBVID", "inside else generateAds FB ---> ");
                MyLog.d(TAG, "mAdVideoUrl : " + mAdVideoUrl);
                if (mPromoPlayer != null) {
                    if (mAdVideoUrl != null) {
                        isFB = false;
                        mPromoPlayer.requestAds(mAdVideoUrl);
                    }
                }
            }

        }
    }

    /**
     * Pauses whatever mStreamType says is playing; pre-roll and mid-roll ads are paused and
     * hidden, and the players are told they are paused. mIsPause is set first so the ad and state
     * callbacks keep things paused.
     */
    public void onPause() {
        mIsPause = true;
        if (mIvPlayPause != null) {
            mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
        }
        switch (mStreamType) {
            case Live:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.setIsPause(true);
                }
                pauseLiveTv();
                break;
            case PreAds:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.setIsPause(true);
                    mLiveTvPlayer.pauseHideAds();
                }
                break;
            case MidAds:
                if (mPromoPlayer != null) {
                    mPromoPlayer.setIsPause(true);
                    mPromoPlayer.pauseHideAds();
                }
                break;
            case Promo:
                pausePromoPlayer();
                break;
            case FBVid:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.setIsPause(true);
                    mLiveTvPlayer.pauseHideAds();
                }
                break;
        }
    }

    /**
     * Builds a new back-press ads manager, replacing the one from initAdsController, whose banner
     * failure under a Facebook preference falls back to AdMob. Then it resumes the player that
     * matches mStreamType and clears mIsPause in every case.
     */
    public void onResume() {
        mAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
            @Override
            public void onAdClick(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

            }

            @Override
            public void onAdLoaded(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

            }

            @Override
            public void onAdFailedToLoad(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                MyLog.d(TAG, "onAdFailedToLoad: " + adsNetwork);
                switch (adsType) {
                    case Banner:
                        if (EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                            showBannerAds(AdsManager.AdsNetwork.AdMob);
                        }
                        break;
                }
            }
        });
        if (mIvPlayPause != null) {
            mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
        }
        switch (mStreamType) {
            case Live:
                // Live resumes only if it had been paused.
                if (mIsPause) {
                    mIsPause = false;
                    if (mLiveTvPlayer != null) {
                        mLiveTvPlayer.resumeShowPlayer();
                        mLiveTvPlayer.setIsPause(false);
                    }
                }
                break;
            case PreAds:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.setIsPause(false);
                    mLiveTvPlayer.playAds();
                }
                break;
            case MidAds:
                if (mPromoPlayer != null) {
                    mPromoPlayer.setIsPause(false);
                    mPromoPlayer.playAds();
                }
                break;
            case Promo:
                resumePromoPlayer();
                break;
        }
        mIsPause = false;
    }

    /**
     * Stops everything for good. mIsDestroy stops further promos, all pending mHandler work is
     * removed, both java.util.Timer objects are cancelled, which cannot schedule again, and both
     * players are released before the analytics tracker is destroyed.
     */
    public void onDestroy() {
        isLiveTvError = false;
        isCustomView = false;
        mIsDestroy = true;
        stopPolling();
        mHandler.removeCallbacksAndMessages(null);
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        mTimer.cancel();
        scheduleTimer.cancel();
        stopLiveTv();
        stopPromoPlayer();
        AppApplication.getThis().destroyTracker();
        MyLog.d(TAG, "onDestroy====>");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyLog.d(TAG, "onDetachedFromWindow====>");
        onDestroy();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            MyLog.d(TAG, "onResume====>");
        } else {
            MyLog.d(TAG, "onPause====>");
        }
    }

    /**
     * Requests sensor landscape and lays the view out to fill its parent. mIsFullScreenBtnClick
     * keeps the sensor listener from reverting while the device is still upright.
     */
    public void onGoToFullscreen() {
        if (mListener != null) {
            mListener.onLandscapeMode();
        }
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        MyLog.d(TAG, "onGoToFullscreen====>" + mOrientation);
        mIsFullScreenBtnClick = true;
        updateView(false, Utils.getLayoutParamsBasedOnParent(this, -1, -1));
        showBannerAds();
    }

    /**
     * Requests sensor portrait, restores the portrait size measured at the first layout, and hides
     * the bottom banner. mIsReturnBtnClick keeps the sensor listener from reverting while the
     * device is still sideways.
     */
    public void onReturnFromFullscreen() {
        if (mListener != null) {
            mListener.onPortraitMode();
        }
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        MyLog.d(TAG, "onReturnFromFullscreen====>" + mOrientation);
        mIsReturnBtnClick = true;
        updateView(true, Utils.getLayoutParamsBasedOnParent(this, mWidth, mHeight));
        hideBtmBanner();
    }


    /**
     * Runs once per second during a promo to decide when a mid-roll starts. Clearing
     * mProgressHandler first keeps a single loop even though both mGenerateAdsRunnable and
     * mPromoRunnable call it. Nothing runs, and the loop ends, when there is no promo player or no
     * active break.
     */
    public void updateProgressBar() {
       mProgressHandler.removeCallbacksAndMessages(null);
        if (mPromoPlayer != null && mIsAdStatusStart) {
            long duration = mPromoPlayer.getDuration();
            long pos = mPromoPlayer.getCurrentPosition();
            // pos / 1000 is long division, so the fraction is dropped.
            // For example, 4999 ms gives 4 seconds.
            int sec = (int) (pos / 1000);
            MyLog.d(TAG, " createPromoVideo total duration : " + duration + ", current : " + pos + ", sec : " + sec);
            // Promo-end mode: the threshold is the duration in whole seconds for promos under 10
            // s, or 2 s before the end for longer ones. An 8500 ms promo gives 8 and a 30000 ms
            // one gives 28. The duration must exceed 2 ms.
            if (EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END && duration > 2) {
                MyLog.d(TAG, " inside if updateProgressBar : " + EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END);
                if (duration < 10000) {
                    offset = duration / 1000;
                    MyLog.d(TAG, " offset if values : " + offset);
                } else {
                    offset = (duration / 1000) - 2;
                    MyLog.d(TAG, " offset else values : " + offset);
                }
                if (!mIsEndMidRollStarted) {
                    if (sec >= offset) {
                        // Once per promo after the threshold: without an earlier ad error it
                        // enters MidAds and either opens the Facebook screen, with the promo and
                        // ad paused, or starts the IMA ad. mAdsOffset advances even when an error
                        // skipped the ad.
                        if (!mIsEndStateEntered) {
                            // start end mid roll
                            // update the ads type
                            if (!mIsAdError) {
                                mStreamType = EvvolinSDK.StreamType.MidAds;
                                if (isFB) {
                                    isFB = false;
                                    if (mPromoPlayer.isPlaying()) {
                                        mPromoPlayer.pause();
                                    }
                                    if (mPromoPlayer.isAdsPlaying()) {
                                        mPromoPlayer.pauseAds();
                                    }
                                    if (Connectivity.isConnected(mContext)) {
                                        InstreamVideoView();
                                    } else {
                                        showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                                    }
                                } else {
                                    Log.d("mStreamType", mStreamType.name());
                                    Log.d("ispause", String.valueOf(mIsPause));
                                    Log.d("ispause", String.valueOf(EvvolinConstants.mIsPauseHide));
                                    mIsstartadstate = true;
                                    mPromoPlayer.setIsPause(false);
                                    mPromoPlayer.playAds();
                                    mPromoPlayer.startAds();
                                }
                                mIsEndMidRollStarted = true;
                            }
                            mAdsOffset += 1;
                            mIsEndStateEntered = true;
                        }
                    }
                }
            } else {
                MyLog.d(TAG, " inside else updateProgressBar : " + EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END);
                // Interval mode: the mark is compared with the current second plus one, so with
                // marks 10 and 25 a position from 9000 to 9999 ms starts the first ad.
                sec = sec + 1;
                for (int i = 0; i < mPromoMidRollAds.size(); i++) {
                    MyLog.d(TAG, "mPromoMidRollAds.values " + mPromoMidRollAds.get(i));
                }
                if (mPromoMidRollAds.contains(sec)) {
                    MyLog.d(TAG, " inside else --> if2-->updateProgressBar : " + EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END);
                    MyLog.d(TAG, "start MidRollAds" + mIsAdError);
                    if (!mIsAdError) {
                        mStreamType = EvvolinSDK.StreamType.MidAds;
                        MyLog.d(TAG, "stream out" + mStreamType);
                        // A Facebook slot pauses the promo and remembers whether it was playing,
                        // so movefromfbtoPromo can resume it. isFBComp and isFBVid are set for the
                        // return path.
                        if (isFB) {
                            isFB = false;
                            isFBComp = true;
                            isFBVid = true;
                            MyLog.d(TAG, "Is Fb stream" + mStreamType);
                            if (mPromoPlayer.isPlaying()) {
                                ispromoplaycheck = true;
                                mPromoPlayer.pause();
                            }
                            if (mPromoPlayer.isAdsPlaying()) {
                                MyLog.d("is ad play", String.valueOf(mPromoPlayer.isAdsPlaying()));
                                mPromoPlayer.pauseAds();
                            }
                            if (Connectivity.isConnected(mContext)) {
                                InstreamVideoView();
                            } else {
                                showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                            }

                        } else if ((!isFB && !isFBComp) || (!isFB && !isFBVid)) {
                            MyLog.d(TAG, "Is Fb else in progressbar" + mIsAdError);
                            mIsstartadstate = true;
                            mPromoPlayer.setIsPause(false);
                            mPromoPlayer.playAds();
                            mPromoPlayer.startAds();
                            mAdsOffset = setoffsetvalues;
                        }
                    } else {
                        // After an ad error in this promo, a reached mark only keeps the phase at
                        // Promo.
                        mStreamType = EvvolinSDK.StreamType.Promo;
                    }
                    MyLog.d(TAG, "inside prog mAdsOffset" + mAdsOffset);
                }
            }
            // The next check is scheduled unless the promo has ended.
            if (!mIsPromoVideoStop) {
                mProgressHandler.postDelayed(mPromoRunnable, 1000);
            }
        }
    }

    /**
     * Opens the Facebook mid-roll screen with the mid-roll placement id; customView passes
     * isCustomView as Yes or No.
     */
    public void InstreamVideoView() {
        Intent intent = new Intent(mContext, InstreamVideoActivity.class);
        intent.putExtra("playerType", "LivePlayerView");
        intent.putExtra("fb_ad_id", EvvolinConstants.mLiveTvMidRollFBVidAdId);
        intent.putExtra("adType", "LiveMidRoll");
        if (isCustomView) {
            intent.putExtra("customView", "Yes");
        } else {
            intent.putExtra("customView", "No");
        }
        mContext.startActivity(intent);
    }

    /**
     * Index into live_tv_mid_roll for the next mid-roll; generateAds wraps it.
     */
    private Integer mAdsOffset = 0;
    private final Runnable mPromoRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgressBar();
        }
    };

    /**
     * Separate from mHandler so the progress loop can be cleared without touching polls, banners
     * or analytics.
     */
    private Handler mProgressHandler = new Handler();
    private String mAdVideoUrl = null;

    /**
     * Reads the current configuration, stores the matching sensor orientation and requests it
     * again, so mOrientation follows the screen as it is.
     */
    private void updateConfig() {
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Plays the promo at mPromoVideoOffset. It stops early after destroy, offline, or when no
     * promos are available. Empty entries are skipped by advancing and recursing; computeResponse
     * calls this only when isAllPromoEmpty is false.
     */
    private void startMidRoll() {
        if (mIsDestroy) return;
        if (!Connectivity.isConnected(mContext)) return;
        if (!EvvolinConstants.isPromoAvailable) return;

        if (mPromoVideoOffset >= mPromoVideosList.size()) {
            mPromoVideoOffset = 0;
        }
        Log.d("FBVID", "inside else isFB condition ---> ");
        if (mPromoVideoOffset < mPromoVideosList.size()) {
            mPromoVideoUrl = mPromoVideosList.get(mPromoVideoOffset);
            if (mPromoVideoUrl.isEmpty()) {
                MyLog.d(TAG, "===> promoUrl empty ");
                mPromoVideoOffset++;
                startMidRoll();
                return;
            }
            // The mid-roll marks for this promo are loaded before it plays. Live is marked not
            // running and the break active, so later "s=ad_s" responses do not restart it.
            updatePromoMidRollList();
            mIsLiveTvRunning = false;
            mIsAdStatusStart = true;

            // The first promo of a break creates the player; later ones reuse it and reset the
            // per-promo error and end-state flags.
            if (mPromoPlayer == null) {
                startPromoPlayer();
            } else {
                mIsAdError = false;
                mIsEndStateEntered = false;
                mPromoPlayer.setPreRollAds(false);
                mPromoPlayer.updatePromo(mPromoVideoUrl, "", StreamPlayer.StreamType.File);
                mStreamType = EvvolinSDK.StreamType.Promo;
            }
        }
    }

    /**
     * Releases the live player if there is one; the field is null afterwards in either case.
     */
    public void stopLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.release();
        }
        mLiveTvPlayer = null;
    }


    /**
     * Pauses live without hiding it; onPause uses this in the Live phase.
     */
    private void pauseLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.pause();
        }
    }

    /**
     * Shows and resumes live and sets Live; with no live player the phase is left unchanged.
     */
    private void resumeLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.resumeShowPlayer();
            mStreamType = EvvolinSDK.StreamType.Live;
        }
    }

    /**
     * A paused IMA ad is resumed if present, with the state MidAds, otherwise the promo itself,
     * with the state Promo.
     */
    public void resumePromoPlayer() {
        // Called from onResume in the Promo phase; with no promo player nothing changes.
        if (mPromoPlayer != null) {
            if (mPromoPlayer.isAdsPause()) {
                mPromoPlayer.playAds();
                mStreamType = EvvolinSDK.StreamType.MidAds;
            } else {
                mPromoPlayer.resumeShowPlayer();
                mStreamType = EvvolinSDK.StreamType.Promo;
            }
        }
    }

    private void pausePromoPlayer() {
        if (mPromoPlayer != null) {
            mPromoPlayer.pause();
        }
    }

    /**
     * Also clears mIsEndMidRollStarted, so an end-of-promo ad cut short by the release does not
     * start another promo later.
     */
    private void stopPromoPlayer() {
        if (mPromoPlayer != null) {
            mPromoPlayer.release();
        }
        mPromoPlayer = null;
        if (mIsEndMidRollStarted) {
            mIsEndMidRollStarted = false;
        }
    }

    /**
     * Starts a break's first promo in a fresh player inside mFlPromoContainer: the break notice
     * shows, any old promo player is released, per-promo flags reset, and the file loads with no
     * pre-roll in the Promo phase.
     */
    public void startPromoPlayer() {
        Log.d("FBVID", "inside startPromoPlayer ---> ");
        showBreakInfo();
        stopPromoPlayer();
        mFlPromoContainer.removeAllViews();
        mIsAdError = false;
        mIsEndStateEntered = false;
        mPromoPlayer = new StreamPlayer(mContext, mFlPromoContainer);
        mPromoPlayer.setLiveStreamListener(mPromoListener);
        mPromoPlayer.setOnAdListener(mOnAdsListener);
        mPromoPlayer.setPreRollAds(false);
        mStreamType = EvvolinSDK.StreamType.Promo;
        mPromoPlayer.loadPromo(mPromoVideoUrl, null, StreamPlayer.StreamType.File);
    }

    private void showBreakInfo() {
        mRlBreakInfoHolder.setVisibility(VISIBLE);
    }

    private void hideBreakInfo() {
        mRlBreakInfoHolder.setVisibility(GONE);
    }

    /**
     * Acts on one poll response. Exactly "s=ad_s" after trimming starts an ad break; anything else
     * ends one if active. For example, responses "s=ad_s", "s=ad_s", then any other text start
     * promos, do nothing because the break is already active, and then return to live.
     */
    public void computeResponse(String result) {
        MyLog.d(TAG, "computeResponse: TEST>>" + result);
        if (result.trim().equals("s=ad_s")) {
            Log.d("FBVID", "inside computeResponse if ---> ");
            DownloadPromoVideos downloadPromoVideos = DownloadPromoVideos.getThis();
            // The local list is refreshed from the download on every ad-status response, even
            // during a break.
            mPromoVideosList.clear();
            mPromoVideosList.addAll(downloadPromoVideos.getPromoVideoList());
            if (mPromoVideosList.isEmpty()) {
                MyLog.d(TAG, " no promo videos");
                return;
            }
            if (mIsAdStatusStart) {
                Log.d("FBVID", "inside mIsAdStatusStart if ---> ");
                return;
            }
            if (mLiveTvPlayer != null) {
                // Live's paused state is captured before the break so it can be restored
                // afterwards.
                mIsLiveTvPauseState = !mLiveTvPlayer.isPlaying();
            }
            if (mPromoVideoOffset != 0) {
                if (mPromoVideoOffset >= mPromoVideosList.size()) {
                    mPromoVideoOffset = 0;
                }
            }
            if (mAdsOffset >= EvvolinConstants.live_tv_mid_roll.length) {
                mAdsOffset = 0;
            }
            MyLog.d(TAG, "isAllPromoWrongUrl==> " + downloadPromoVideos.isAllPromoEmpty());
            // Check to prevent empty url
            if (!downloadPromoVideos.isAllPromoEmpty()) {
                startMidRoll();
            }
        } else {
            Log.d("FBVID", "inside computeResponse else ---> ");
            // Ending a break: under token auth a new URL is fetched and promos are removed once
            // the new stream is ready; otherwise live is shown again, paused if it was paused
            // before, and promos are removed at once.
            if (mIsAdStatusStart) {
                Log.d("FBVID", "inside computeResponse else if ---> ");
                hideBtmBanner();
                mIsLiveTvRunning = true;
                if (EvvolinConstants.mLiveTvTokenAuthEnable) {
                    mIsRequestAuthLiveTv = true;
                    requestAuthTokenLiveTvUrl();
                } else {
                    if (mIsLiveTvPauseState) {
                        mLiveTvPlayer.showContentPlayerLive();
                        mLiveTvPlayer.pause();
                        mIsLiveTvPauseState = false;
                    } else {
                        mLiveTvPlayer.showContentPlayerLive();
                    }
                    hideBreakInfo();
                    clearAllPromoVideos();
                }
                mStreamType = EvvolinSDK.StreamType.Live;
                if (mListener != null) {
                    mListener.onLiveTvResume();
                }
                showBannerAds();
            }
            // Cleared on every non-ad response, so the next "s=ad_s" can start a new break.
            mIsAdStatusStart = false;
        }


    }

    /**
     * Links polling to the play button once polling has begun: play reposts the poll after 3 s,
     * pause removes the pending poll.
     */
    private void updatePlayPauseState(boolean isPlay) {
        if (isPlay) {
            // start polling
            if (mIsPollRequestStarted) {
                MyLog.d(TAG, " POLL_REQUEST_INTERVAL ");
                mHandler.postDelayed(mPollRequestRunnable, POLL_REQUEST_INTERVAL);
            }
        } else {
            // pause polling
            if (mIsPollRequestStarted) {
                mHandler.removeCallbacks(mPollRequestRunnable);
            }
        }
    }

    /**
     * Loads the mid-roll marks for the current promo index, cutting each value to whole seconds,
     * so 12.7 becomes 12. If mid_ad_interval has no entry for the index, the previous promo's
     * marks stay in place.
     */
    private void updatePromoMidRollList() {
        if (mPromoVideoOffset < EvvolinConstants.mid_ad_interval.size()) {
            mPromoMidRollAds.clear();
            ArrayList<Double> midRollSet = EvvolinConstants.mid_ad_interval.get(mPromoVideoOffset);
            for (int i = 0; i < midRollSet.size(); i++) {
                MyLog.d("mPromoMidRollAds", String.valueOf(midRollSet.get(i).intValue()));
                mPromoMidRollAds.add(midRollSet.get(i).intValue());
            }
        }
    }

    /**
     * Stores the stretched flag in the shared constants; true sets this view's height to 1 pixel,
     * false leaves the layout as it is.
     */
    public void setStretchedMode(boolean isStretched) {
        EvvolinConstants.mLiveTvStretchedMode = isStretched;
        if (EvvolinConstants.mLiveTvStretchedMode) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            lp.height = 1;
            requestLayout();
        }
    }

    /**
     * Applies the given layout params, adding CENTER_IN_PARENT when the center_in_parent attribute
     * was set; the isPortrait argument is not read.
     */
    private void updateView(boolean isPortrait, ViewGroup.LayoutParams lp) {
        if (mIsCenterInParent) {
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) lp;
                relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            } else if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) lp;
                relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
        }
        setLayoutParams(lp);
        requestLayout();
    }

    private boolean mIsContentPlayerError = false;

    /**
     * Shows a non-cancelable dialog whose OK button finishes the host Activity, so the context
     * must be an Activity. mAlertDialog keeps the latest dialog for the guards and dismissals
     * elsewhere.
     */
    private void showErrorAlert(String errMsg) {
        try {
            if (mContext != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setMessage(errMsg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ((Activity) mContext).finish();
                            }
                        });
                //Creating dialog box
                mAlertDialog = builder.create();
                if (mContext != null && mAlertDialog != null && !mAlertDialog.isShowing()) {
                    mAlertDialog.show();
                }
            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Switches to another channel's saved configuration. The shared channel name is set,
     * downloaded promos are cleared, the JSON stored under the name is parsed into EvvolinModel,
     * and analytics and SDK data are reset from it. If parsing yields no model, the model access
     * throws and the catch prints it, while the name and cleared promos stay changed.
     */
    public void setChannelName(String ChannelName) {
        try {
            if (ChannelName != null) {
                EvvolinConstants.mChannelName = ChannelName;
                Gson gson = new Gson();
                String json = null;
                DownloadPromoVideos.getThis().clearPromoVideos();
                mDownloadPromoVideos = null;
                if (sharedPrefs != null) {
                    json = sharedPrefs.getString(ChannelName, "");
                } else {
                    mContext.getApplicationContext().getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);
                }
                EvvolinModel model = gson.fromJson(json, EvvolinModel.class);
                EvvolinSDK.mEvvolinModel = model;
                EvvolinConstants.ANALYTICS_ID = model.getM_amtGaAnalyticId();
                AppApplication.getThis().initAnalytics();
                EvvolinSDK.getThis().updateStatusDataArray(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean isLiveTvError = false;


    /**
     * Returns the most recently constructed view, or null before any.
     */
    public static LivePlayerView getThis() {
        return mThis;
    }

    /**
     * Fixes the video track by connection: in each video renderer, track k equal to
     * Connectivity.getNetworkIndex is chosen in every group. An index of 1 selects the second
     * track, and an index past a group's length leaves that group unchanged. With no live player
     * the exception is logged.
     */
    public void updateResolution() {
        try {
            MappingTrackSelector.SelectionOverride override;
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = mLiveTvPlayer.getDefaultTrackSelector().getCurrentMappedTrackInfo();
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.length; rendererIndex++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                if (trackGroups.length != 0) {
                    int trackType = mLiveTvPlayer.getSimplePlayer().getRendererType(rendererIndex);
                    // only the video renderer is adjusted
                    if (trackType == C.TRACK_TYPE_VIDEO) {
                        for (int j = 0; j < trackGroups.length; j++) {
                            TrackGroup trackGroup = trackGroups.get(j);
                            int netType = Connectivity.getNetworkIndex(mContext);
                            for (int k = 0; k < trackGroup.length; k++) {
                                if (k == netType) {
                                    override = new MappingTrackSelector.SelectionOverride(
                                            new FixedTrackSelection.Factory(), j, k);
                                    mLiveTvPlayer.getDefaultTrackSelector().setSelectionOverride(rendererIndex, trackGroups, override);
                                    MyLog.d(TAG, " buildTrackName : " + AppUtils.buildTrackName(trackGroup.getFormat(k)));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Enables or disables autoplay with a drawable thumbnail; pass -1 for no drawable. It must be
     * called before attach and before playback starts, because onCreateView and initLive read it.
     */
    public void setAutoPlay(boolean isAutoPlay, int imgDrawable) {
        mIsAutoPlay = isAutoPlay;
        mImgDrawable = imgDrawable;
    }

    /**
     * Enables or disables autoplay with a thumbnail URL loaded by Picasso; a drawable set earlier
     * still takes precedence in initLive.
     */
    public void setAutoPlay(boolean isAutoPlay, String mediaUrl) {
        mIsAutoPlay = isAutoPlay;
        mThumbnailUrl = mediaUrl;
    }

    /**
     * Must be set before setLivePlayer runs to pick the event URL, event analytics and no polling.
     */
    public void setEnableLiveEvent(boolean isLiveEvent) {
        mIsLiveEventEnabled = isLiveEvent;
    }

    private void showBtmBanner() {
        mRlBtmHolder.setVisibility(VISIBLE);
        mRlBtmBannerAdsContainer.setVisibility(VISIBLE);
    }

    /**
     * Hides both the banner holder and its container; the animated height is left as it is.
     */
    private void hideBtmBanner() {
        MyLog.d(TAG, "hideBtmBanner: ");
        mRlBtmHolder.setVisibility(GONE);
        mRlBtmBannerAdsContainer.setVisibility(GONE);
    }

    /**
     * Shows the pre-roll interstitial when pre-roll is enabled and a manager exists.
     * mIsPreInterstitialLoaded makes contentVideoSizeChanged keep live hidden and paused beneath
     * it.
     */
    public void showPreRollInterstitialAds() {
        MyLog.d(TAG, "showPreRollInterstitialAds() mIsLiveTvPreRollEnabled:  " + EvvolinConstants.mIsLiveTvPreRollEnabled);
        if (EvvolinConstants.mIsLiveTvPreRollEnabled) {
            if (mPreRollAdsManager != null) {
                mIsPreInterstitialLoaded = true;
                mPreRollAdsManager.showInterstitialAd();
            }
        } else {
            MyLog.d(TAG, "showPreRollInterstitialAds()else" + EvvolinConstants.mIsLiveTvPreRollEnabled);
        }
    }

    /**
     * Creates the back-press interstitial manager, with Facebook set up only under a Facebook
     * preference, and, when pre-roll is enabled, a pre-roll interstitial manager. The pre-roll
     * manager's click or failure resumes or starts live unless a live error occurred; unlike
     * Prerollinterstitialad it has no YouTube branch and no autoplay check.
     */
    private void initAdsController() {
        mAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
            @Override
            public void onAdClick(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

            }

            @Override
            public void onAdLoaded(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

            }

            @Override
            public void onAdFailedToLoad(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                MyLog.d(TAG, "onAdFailedToLoad: " + adsNetwork);
                switch (adsType) {
                    case Banner:
                        if (EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                            showBannerAds(AdsManager.AdsNetwork.AdMob);
                        }
                        break;
                }
            }
        });
        mAdsManager.setAdsType(AdsManager.AdsType.BackInterstitial);

        mAdsManager.setAdsInfo(
                EvvolinConstants.live_interstitial_ads_pref,
                EvvolinConstants.live_admob_interstitial_adunit_id,
                EvvolinConstants.live_fb_interstitial_adunit_id,
                EvvolinConstants.LiveTvInterstitialIdMediation);
        mAdsManager.adMobInterstitialAd();
        MyLog.d(TAG, "initAdsController: livetv_interstitial_preference: " + EvvolinConstants.live_interstitial_ads_pref);
        MyLog.d(TAG, "initAdsController: EvvolinConstants.LiveTvInterstitialIdMediation:" + EvvolinConstants.LiveTvInterstitialIdMediation);
        if (EvvolinConstants.live_interstitial_ads_pref.equals("fb")) {
            mAdsManager.initFbAds();
        }

        if(EvvolinConstants.mIsLiveTvPreRollEnabled) {
            /*Pre-roll Creation*/
            mPreRollAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
                @Override
                public void onAdClick(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                    EvvolinConstants.live_tv_pre_roll = null;
                    mIsPreInterstitialLoaded = false;
                    if (!isLiveTvError) {
                        if (mLiveTvPlayer != null) {
                            mLiveTvPlayer.showContentPlayer();
                            mLiveTvPlayer.resumeShowPlayer();
                        } else {
                            startLiveTv();
                        }
                    }
                }

                @Override
                public void onAdLoaded(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                }

                @Override
                public void onAdFailedToLoad(ViewGroup adsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                    EvvolinConstants.live_tv_pre_roll = null;
                    mIsPreInterstitialLoaded = false;
                    // A Facebook load failure under a Facebook preference retries with AdMob; any
                    // other failure continues playback as a click does.
                    if (adsNetwork == AdsManager.AdsNetwork.Fb && EvvolinConstants.mLiveTvPreRollPref.equals("fb")) {
                        mPreRollAdsManager.displayAdMobInterstitialAd();
                    } else {
                        if (!isLiveTvError) {
                            if (mLiveTvPlayer != null) {
                                mLiveTvPlayer.showContentPlayer();
                                mLiveTvPlayer.resumeShowPlayer();
                            } else {
                                startLiveTv();
                            }
                        }
                    }
                }
            });
            mPreRollAdsManager.setAdsType(AdsManager.AdsType.PreInterstitial);

            mPreRollAdsManager.setAdsInfo(
                    EvvolinConstants.mLiveTvPreRollPref,
                    EvvolinConstants.mLiveTvPreRollAdmobId,
                    EvvolinConstants.mLiveTvPreRollFbId,
                    EvvolinConstants.LiveTvPrerollInterstitialIdMediation);
            mPreRollAdsManager.adMobInterstitialAd();
            mPreRollAdsManager.initFbAds();
        }
    }


    /**
     * Shows the bottom banner only when the last requested orientation is sensor landscape and
     * landscape banners are enabled; otherwise it hides it. With the custom portrait banner
     * running, its animation is stopped and the holder fixed at full banner height first. Nothing
     * happens before an ads manager exists.
     */
    private void showBannerAds() {
        if (mAdsManager != null) {
            if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE == mOrientation) {
                if (EvvolinConstants.banner_on_livescreen_landscape) {
                    if (EvvolinConstants.mIsCustomTvPortraitBannerEnabled && !mIsFullScreenLiveTv) {
                        if (mPortraitAnim != null) {
                            mPortraitAnim.stop();
                        }
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRlBtmHolder.getLayoutParams();
                        lp.height = getResources().getDimensionPixelOffset(R.dimen.banner_ads_height);
                        mRlBtmHolder.requestLayout();
                    }
                    updateBtmBannerAds();
                } else {
                    hideBtmBanner();
                }
            } else {
                hideBtmBanner();
            }
        }
    }

    /**
     * Loads a banner for the preference, AdMob or Facebook, matched without regard to case; any
     * other preference shows the holder empty.
     */
    private void updateBtmBannerAds() {
        MyLog.d(TAG, "updateBtmBannerAds: ####");
        showBtmBanner();
        if (EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showAdMobBanner(mRlBtmBannerAdsContainer, EvvolinConstants.DFP_Live_tv_adunit_id_landscape_bottom);
            }
        } else if (EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showFbBanner(mRlBtmBannerAdsContainer, EvvolinConstants.FB_live_tv_adunit_id_landscape_bottom);
            }
        }
    }

    /**
     * Used for the AdMob fallback after a Facebook banner failure; unlike the no-argument version,
     * it leaves the banner alone when landscape banners are disabled.
     */
    private void showBannerAds(AdsManager.AdsNetwork adsNetwork) {
        if (mAdsManager != null) {
            if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE == mOrientation) {
                if (EvvolinConstants.banner_on_livescreen_landscape) {
                    updateBannerAds(adsNetwork);
                }
            } else {
                hideBtmBanner();
            }
        }
    }

    /**
     * Shows the holder, loads the banner from the given network and brings its container above
     * sibling views.
     */
    private void updateBannerAds(AdsManager.AdsNetwork adsNetwork) {
        showBtmBanner();
        if (adsNetwork == AdsManager.AdsNetwork.AdMob) {
            mAdsManager.showAdMobBanner(mRlBtmBannerAdsContainer, EvvolinConstants.DFP_Live_tv_adunit_id_landscape_bottom);
        } else if (adsNetwork == AdsManager.AdsNetwork.Fb) {
            mAdsManager.showFbBanner(mRlBtmBannerAdsContainer, EvvolinConstants.FB_live_tv_adunit_id_landscape_bottom);
        }
        mRlBtmBannerAdsContainer.bringToFront();
    }

    /**
     * When set, the custom portrait banner cycle is not started and showBannerAds does not resize
     * the holder for it.
     */
    public void setIsFullScreenLiveTv(boolean isFullScreenLiveTv) {
        mIsFullScreenLiveTv = isFullScreenLiveTv;
    }

    /**
     * Changes the analytics labels to the notification title and makes the first live render call
     * resumeLiveTv; set it before playback starts.
     */
    public void setIsFromNotification(boolean IsFromNotification) {
        mIsFromNotification = IsFromNotification;
    }

    public void setnotificationTittle(String notificationTittle) {
        mNotificationTittle = notificationTittle;
    }

    public void setLiveEventTittle(String tittle) {
        this.mLiveEventTittleFromApp = tittle;
    }

    /**
     * Passed to the Facebook video screens as customView Yes or No; onDestroy resets it to false.
     */
    public void isCustomView(boolean isCustomView) {
        this.isCustomView = isCustomView;
    }

}
