/*
 * Process-wide, mutable settings for the video library: stream URLs, per-screen ad switches and ad
 * unit ids, ad network preferences, player options and the channel list. Every field is static,
 * and all except IS_LOG_ENABLE and IS_MID_ROLL_AD_NEED_TO_START can be reassigned by any code, so
 * defaults hold only until something writes them. Most unset ids are empty strings, while a few
 * fields start as null instead, so readers must tell the two apart.
 */
package com.evvolin.vidlibrary.constants;

import com.evvolin.vidlibrary.model.EvvolinSubModel;

import java.util.ArrayList;
import java.util.List;

public class EvvolinConstants {
    /**
     * Compile-time constant, so code that tests it is fixed at build time and cannot be switched
     * at runtime.
     */
    public static final boolean IS_LOG_ENABLE = true;

    public static String ANALYTICS_ID = "";

    /**
     * Stream URLs are empty until assigned; no default stream is built in.
     */
    public static String streamUrl = "";
    public static String streamUrl3G = "";
    public static String streamUrl2G = "";
    public static String audioStreamUrl = "";
    public static String chocolateSdkAdUnitId = "YOUR_CHOCOLATE_AD_UNIT_ID";


    /**
     * No initializer, so it stays null, not an empty array, until assigned.
     */
    public static String PROMO_URL[];


    /**
     * Error and ad-progress flags start false; as plain statics, whichever code writes last
     * decides the value every reader sees.
     */
    public static boolean EXOPLAYER_ERROR = false;
    public static boolean BANNER_ERROR = false;
    public static boolean youtubePrerolladCompleted = false;
    public static boolean youtubePrerolladerror = false;
    public static boolean youtubePrerolladSkipped = false;
    /**
     * No initializer, so it starts false like the other unset booleans.
     */
    public static boolean mLiveTvTokenAuthEnable;

    public static String live_tv_pre_roll = "";
    /**
     * Starts as an empty array rather than null, so reading its length before assignment gives 0.
     */
    public static String[] live_tv_mid_roll = new String[0];
    /**
     * Unlike live_tv_mid_roll this starts null, so a reader has to handle the unset case before
     * iterating.
     */
    public static ArrayList<ArrayList<Double>> mid_ad_interval = null;

    public static int customHeight;
    public static boolean enable_ads = true;
    public static String liveEventUrl = null;

    public static String mLiveEventPreRoll = null;
    public static String mChannelName = "";
    public static String mLiveEventTitle = "";

    public static boolean mIsLiveTvAutoRotateEnabled = false;

    /**
     * The only final String here, so its value cannot change at runtime.
     */
    public static final String IS_MID_ROLL_AD_NEED_TO_START = "s=ad_s";

    public static String vod_pre_roll = "";
    public static String vod_mid_roll = "";
    public static String vod_midroll_adschedule = null;
    public static String poll_url = "";
    public static String LIVE_TV_TOP_BANNER_PREFERENCE = "";
    public static String LIVE_TV_BOTTOM_BANNER_PREFERENCE = "";
    public static String LIVE_TV_LANDSCAPE_BANNER_PREFERENCE = "";
    public static String VOD_TOP_BANNER_PREFERENCE = "";
    public static String VOD_BOTTOM_BANNER_PREFERENCE = "";
    public static String VOD_LANDSCAPE_BANNER_PREFERENCE = "";
    public static String RADIOSCREEN_BTM_BANNER_PREFERENCE = "";
    public static String RADIOSCREEN_TOP_BANNER_PREFERENCE = "";

    /**
     * Live TV and radio banners default to on, while the VOD and audio banner switches further
     * down default to off.
     */
    public static boolean banner_on_livescreen_bottom = true;
    public static boolean banner_on_livescreen_top = true;
    public static boolean banner_on_livescreen_landscape = true;
    public static boolean banner_on_radio_bottom = true;
    public static boolean banner_on_radio_top = true;

    /**
     * DFP and FB banner unit ids follow the same eight slots: live TV top, bottom and landscape,
     * VOD top, bottom and landscape, and FM top and bottom.
     */
    public static String DFP_live_tv_adunit_id_top = "";
    public static String DFP_Live_tv_adunit_id_bottom = "";
    public static String DFP_Live_tv_adunit_id_landscape_bottom = "";
    public static String DFP_vod_adunit_id_top = "";
    public static String DFP_vod_adunit_id_bottom = "";
    public static String DFP_vod_adunit_id_landscape_bottom = "";
    public static String DFP_fm_adunit_id_top = "";
    public static String DFP_fm_adunit_id_bottom = "";

    public static String FB_live_tv_adunit_id_top = "";
    public static String FB_live_tv_adunit_id_bottom = "";
    public static String FB_live_tv_adunit_id_landscape_bottom = "";
    public static String FB_vod_adunit_id_top = "";
    public static String FB_vod_adunit_id_bottom = "";
    public static String FB_vod_adunit_id_landscape_bottom = "";
    public static String FB_fm_adunit_id_top = "";
    public static String FB_fm_adunit_id_bottom = "";


    public static String Preroll_vod = "";
    public static String Midroll_vod = "";

    /**
     * Live, FM and VOD each get a preference plus an AdMob and a Facebook interstitial unit id.
     */
    public static String live_interstitial_ads_pref = "";
    public static String live_admob_interstitial_adunit_id = "";
    public static String live_fb_interstitial_adunit_id = "";

    public static String fm_interstitial_ads_pref = "";
    public static String fm_admob_interstitial_adunit_id = "";
    public static String fm_fb_interstitial_adunit_id = "";


    public static String vod_interstitial_ads_pref = "";
    public static String vod_admob_interstitial_adunit_id = "";
    public static String vod_fb_interstitial_adunit_id = "";



    /**
     * Of the back-interstitial switches, only the live screen one defaults to true.
     */
    public static boolean interstitial_on_radio_back = false;
    public static boolean interstitial_on_vod_back = false;
    public static boolean interstitial_on_livescreen_back = true;
    public static boolean banner_on_vod_bottom = false;
    public static boolean banner_on_vod_top = false;
    public static boolean banner_on_vod_landscape = false;
    public static boolean banner_on_audio_bottom = false;

    public static boolean isPromoAvailable = false;
    public static boolean LIVE_TV_MID_ROLL_ADS_PROMO_END = false;

    public static String mLiveAdBreakMsg = null;
    public static String mInterstitialDuration = null;
    /**
     * Player display options such as stretched mode, pause hiding and disabled full screen all
     * default to false.
     */
    public static boolean mLiveTvStretchedMode = false;
    public static boolean mIsComScoreEnabled = false;
    public static String mComScorePublicId = "";
    public static String mComScorePublicSecret = "";
    public static boolean mIsPauseHide = false;
    public static boolean mIsFullScreenDisabled = false;

    /**
     * Delay and interval default to 5000 and 15000; the same pair repeats for VOD below.
     */
    public static int mCustomTvBannerDelay = 5000;
    public static int mCustomTvBannerInterval = 15000;
    public static boolean mIsCustomTvPortraitBannerEnabled = true;

    public static int mCustomVodBannerDelay = 5000;
    public static int mCustomVodBannerInterval = 15000;
    public static boolean mIsCustomVodPortraitBannerEnabled = true;

    /**
     * Pre-roll for live TV and VOD defaults to off; each has its own preference and its own AdMob
     * and Facebook ids.
     */
    public static boolean mIsLiveTvPreRollEnabled = false;
    public static String mLiveTvPreRollPref = "";
    public static String mLiveTvPreRollAdmobId = "";
    public static String mLiveTvPreRollFbId = "";

    public static boolean mIsVodPreRollEnabled = false;
    public static String mVodPreRollPref = "";
    public static String mVodPreRollAdmobId = "";
    public static String mVodPreRollFbId = "";

    public static String mLiveTvTokenApi = "";
    public static String mLiveTvAuthUrl = "";

    /**
     * YouTube playback is off by default with an empty URL, and the two further YouTube switches
     * below also start false.
     */
    public static boolean mIsYoutubeEnabled = false;
    public static String mYoutubeUrl = "";



    /**
     * Mediation ids for banners, interstitials, pre-roll interstitials and rewarded pre-rolls,
     * plus the mediation app id, all start empty.
     */
    public static String LiveTvTopBannerIdMediation = "";
    public static String LiveTvBottomBannerIdMediation = "";
    public static String LiveTvBottomLandscapeBannerIdMediation = "";
    public static String VodTopBannerIdMediation = "";
    public static String VodBottomBannerIdMediation = "";
    public static String VodLandscapeBannerIdMediation = "";
    public static String RadioTopBannerIdMediation = "";
    public static String RadioBottomBannerIdMediation = "";
    public static String LiveTvInterstitialIdMediation = "";
    public static String LiveTvPrerollInterstitialIdMediation = "";
    public static String VodInterstitialIdMediation = "";
    public static String VodPrerollInterstitialIdMediation = "";
    public static String RadioInterstitialIdMediation = "";
    public static String LiveTvPrerollRewardedIdMediation = "";
    public static String VodPreRollRewardedIdMediation = "";
    public static String MediationAppId = "";
    public static String mLiveTvErrorMsg = "We are facing technical difficulties. Please retry after sometime";
    public static boolean isDataAdded = false;

    /**
     * Facebook video ad switches default to off with empty ids; live TV has a mid-roll id but no
     * mid-roll switch of its own.
     */
    public static boolean mIsLiveTvPreRollFBVidAdEnabled = false;
    public static String mLiveTvPreRollFBVidAdId = "";
    public static String mLiveTvMidRollFBVidAdId = "";

    public static boolean mIsVodPreRollFBVidAdEnabled = false;
    public static String mVodPreRollFBVidAdId = "";

    public static boolean mIsVodMidRollFBVidAdEnabled = false;
    public static String mVodMidRollFBVidAdId = "";

    public static boolean mIsYoutube2G3GEnabled = false;
    public static boolean mIsYoutubeFallbackEnabled = false;


    /**
     * Created empty rather than null, and mutable, so items added by one part of the app are seen
     * by all others.
     */
    public static List<EvvolinSubModel>  channelList = new ArrayList<>();

}
