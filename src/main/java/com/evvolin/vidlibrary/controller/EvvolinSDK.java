/*
 * Holds one process-wide SDK object that starts Crashlytics, asks a StatusDataManager for server
 * status, and spreads the answer into static fields of EvvolinConstants. The expected order is
 * init, then startStatusManager; results come back through onStatusResult, which stores the model,
 * runs updateStatus, may start ComScore, and finally notifies the registered listener.
 * updateStatus takes its values from the first channel and also saves every channel as JSON in
 * shared preferences, while updateStatusDataArray writes the same constants from one model passed
 * in. State is shared through the static singleton, the static mEvvolinModel and the static fields
 * of EvvolinConstants, so whichever update runs last decides what other code reads.
 */
package com.evvolin.vidlibrary.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.model.EvvolinModel;
import com.evvolin.vidlibrary.utils.MyLog;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

/**
 * Process-wide entry point of the library. It holds the single instance and the last status model,
 * and it pushes server configuration into the static fields of EvvolinConstants.
 */
public class EvvolinSDK implements StatusDataManager.OnStatusListener {
	
	private static final String 		TAG = EvvolinSDK.class.getSimpleName();
	
	/**
	 * Public and static, so any code can read the last accepted response. onStatusResult replaces
	 * it only when status is true, and it stays null until the first success.
	 */
	public static EvvolinModel 			mEvvolinModel = null;
	
	/**
	 * Set once by init and not reset by this class, so getThis returns null until init has run.
	 */
	private static EvvolinSDK	    	mThis = null;
	private static ArrayList  			mStringArray = new ArrayList();
	
	/**
	 * Context from the first init call; later init calls do not replace it. It is used for
	 * preferences, Crashlytics, ComScore and the AppApplication init call.
	 */
	private Context 					mContext;
	/**
	 * At most one manager is held. startStatusManager stops and drops the old one before it makes
	 * a new one, and stopStatusManager sets this back to null.
	 */
	private StatusDataManager 			mStatusManager = null;
	
	/**
	 * Single listener slot: setListener replaces any earlier listener, and null turns notification
	 * off.
	 */
	private OnEvvolinSdkListener 		mListener = null;
	
	/**
	 * Also acts as a run-once flag. Once it is built, initComScore returns at once, so ComScore
	 * keeps the id and secret from the first response that enabled it.
	 */
	private PublisherConfiguration 		mPublisherConfiguration = null;

			
	/**
	 * Six stream kinds for callers; this class itself does not read them.
	 */
	public enum StreamType { 
		Live, 
		Promo, 
		PreAds, 
		MidAds, 
		Vod,
		FBVid
	};
	
	
	/**
	 * Returns the singleton, or null if init has not been called yet.
	 */
	public static EvvolinSDK getThis() {
		return mThis;
	}
	
	
	/**
	 * Only the first call does anything: it creates the instance, keeps the given context and
	 * starts Crashlytics through Fabric. A second call, even with another context, is ignored, so
	 * Crashlytics is not started twice.
	 */
	public static void init(Context context) {
		if (mThis == null) {
			mThis = new EvvolinSDK();
			mThis.mContext = context;
			Fabric.with(mThis.mContext, new Crashlytics());
		}
	}
	
		
	/**
	 * Private, so init is the only way to build the instance.
	 */
	private EvvolinSDK() {

	}
	
	
	/**
	 * Reads the publisher id and secret from EvvolinConstants, so it must run after updateStatus
	 * has copied them from the response. The client is registered before Analytics.start is
	 * called. The context argument is used only to start Analytics.
	 */
	private void initComScore(Context context) {
		if(mPublisherConfiguration == null) {
			mPublisherConfiguration = new PublisherConfiguration.Builder()
				.publisherSecret(EvvolinConstants.mComScorePublicSecret)
				.publisherId(EvvolinConstants.mComScorePublicId)
				.build();
			Analytics.getConfiguration().addClient(mPublisherConfiguration);
			Analytics.start(context);
			MyLog.d(TAG, "initComScore====>");
		}
	}
	
	
	@Override
	public void onStatusResult(boolean status, EvvolinModel model) {
		// A failed result leaves the old model and the old constants in place; only a successful
		// one replaces them.
		if (status) {
			// this.mEvvolinModel writes the static field, so every reader of
			// EvvolinSDK.mEvvolinModel sees the new model.
			this.mEvvolinModel = model;
	        // Must run before the ComScore check below, because updateStatus sets
	        // mIsComScoreEnabled, the id and the secret from this response. If it threw before
	        // reaching them, they keep their previous values.
	        updateStatus();
	        if(EvvolinConstants.mIsComScoreEnabled) {
	        	// mThis.mContext is the context this same instance received when init built it.
	        	initComScore(mThis.mContext);
	        }
		}
		// The listener hears both outcomes. On success it is called after the constants are
		// refreshed, so onUpdate can read EvvolinConstants.
		if (mListener != null)
			mListener.onUpdate(status);
	}
		
	
	/**
	 * Replaces rather than adds. Set it before startStatusManager so that the first result is sure
	 * to reach it, because a result that arrives while this is null is not delivered.
	 */
	public void setListener(OnEvvolinSdkListener listener) {
		mListener = listener;
	}


	/**
	 * Precondition: init must have run, since mThis.mContext is read. Calling this twice restarts
	 * the request rather than keeping two managers.
	 */
	public void startStatusManager() {
		MyLog.d(TAG, "startStatusManager: ");
		
		// Stopping first keeps only one manager held at a time.
		stopStatusManager();
				
		// Called on every start, not only the first, with the context kept by init.
		AppApplication.getThis().init(mThis.mContext);
		// The manager gets this instance as its OnStatusListener, so its result comes back through
		// onStatusResult.
		mStatusManager = new StatusDataManager(this);
		mStatusManager.requestStatus();
	}
	
	
	/**
	 * Does nothing when no manager is held, so it can be called repeatedly.
	 */
	public void stopStatusManager() {
		if (mStatusManager != null) {
			mStatusManager.stop();
			mStatusManager = null;
		}
	}
	
	
	/**
	 * Copies the first channel of the last status response into the static fields of
	 * EvvolinConstants, and stores every channel as JSON in preferences. Any exception is logged
	 * and swallowed. Fields assigned before the failing line keep their new values, and later ones
	 * keep their old values, so a failure can leave a mix of two responses.
	 */
	public void updateStatus() {
		
		try {
			// All channels go to the private "AOP_PREFS" file of the application context, not of
			// whatever context was passed to init.
			SharedPreferences prefs = mContext.getApplicationContext().getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = prefs.edit();
			Gson gson = new Gson();
				// If mEvvolinModel is null, this line throws NullPointerException, which the catch
				// logs, so no preference and no constant changes.
				if(mEvvolinModel.getChannels() != null) {
				MyLog.d(TAG, "mEvvolinModel.getChannels() not null");
				// Channels with the same name share one key, so the later channel in the list
				// wins.
				for(int i=0; i<mEvvolinModel.getChannels().size(); i++) {
					
					// Each channel is stored as JSON under its channel name
					EvvolinModel channel = mEvvolinModel.getChannels().get(i);
			        String json = gson.toJson(channel);
			        editor.putString(channel.getM_amtLiveTvChannelName(), json);
			        // commit blocks until the data is written and runs once per channel, so with
			        // three channels the file is written three times.
			        editor.commit(); 
				}
			}	 
				 
				else {
					// Only logged: the get(0) below still runs and throws NullPointerException, so
					// with no channel list none of the constants are updated.
					MyLog.d(TAG, "mEvvolinModel.getChannels() null");
				}
			 // From here on every value comes from channels.get(0). An empty list throws
			 // IndexOutOfBoundsException on this line, before any constant is written.
			 EvvolinConstants.ANALYTICS_ID = mEvvolinModel.getChannels().get(0).getM_amtGaAnalyticId();
			 MyLog.d(TAG,"EvvolinConstants.ANALYTICS_ID single"+EvvolinConstants.ANALYTICS_ID);
			 EvvolinConstants.streamUrl = mEvvolinModel.getChannels().get(0).getM_amtliveTvUrl();
			 EvvolinConstants.streamUrl3G = mEvvolinModel.getChannels().get(0).getM_amtliveTvUrl3g();
			 EvvolinConstants.streamUrl2G = mEvvolinModel.getChannels().get(0).getM_amtliveTvUrl2g();
			 EvvolinConstants.audioStreamUrl = mEvvolinModel.getChannels().get(0).getM_amtradiourl();
			 EvvolinConstants.live_tv_pre_roll = mEvvolinModel.getChannels().get(0).getM_amtLivetvPreRollAdTag();
			 EvvolinConstants.live_tv_mid_roll = mEvvolinModel.getChannels().get(0).getM_amtLiveMidRollTag();
			 EvvolinConstants.vod_pre_roll = mEvvolinModel.getChannels().get(0).getM_amtVodPreRollTag();
			 EvvolinConstants.vod_mid_roll = mEvvolinModel.getChannels().get(0).getM_amtVodMidRollTag();
			 EvvolinConstants.vod_midroll_adschedule = mEvvolinModel.getChannels().get(0).getM_amtVodMidRolladSchdule();
			 // The cast needs the getter to return an ArrayList at runtime. Any other List type
			 // throws ClassCastException, and the catch leaves this field and every later one
			 // unchanged.
			 EvvolinConstants.mid_ad_interval = (ArrayList) mEvvolinModel.getChannels().get(0).getM_amtLiveTvMidRolladSchdule();
			 EvvolinConstants.poll_url = mEvvolinModel.getChannels().get(0).getM_amtAdbreakPollUrl();
			 // Boolean.valueOf(String) is true only for "true" in any letter case, so null, "1" or
			 // "yes" give false. Boolean.parseBoolean below gives the same results for the same
			 // text.
			 EvvolinConstants.enable_ads = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtLiveMidRollEnable());
			 EvvolinConstants.banner_on_livescreen_top =  Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtLiveTvToBannerDisplay());
			 EvvolinConstants.banner_on_livescreen_bottom = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomannerDisplay());
			 EvvolinConstants.banner_on_livescreen_landscape = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomLandscapeBannerDisplay());
			 EvvolinConstants.banner_on_radio_top = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtRadioTopBannerDisplay());
			 EvvolinConstants.banner_on_radio_bottom = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtRadioBottomBannerDisplay());
			 EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtLiveTvTopBannerPref();
			 EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomBannerPref();
			 EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtLiveTvLandscapeBottomPref();
			 EvvolinConstants.VOD_TOP_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtVodTopBannerPref();
			 EvvolinConstants.VOD_BOTTOM_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtVodBottomBannerPref();
			 EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtVodLandscapeBottomPref();
			 EvvolinConstants.RADIOSCREEN_TOP_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtRadioTopBannerPref();
			 EvvolinConstants.RADIOSCREEN_BTM_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtRadioBottomBannerPref();
			 EvvolinConstants.fm_interstitial_ads_pref = mEvvolinModel.getChannels().get(0).getM_amtRadioIntPref();
			 EvvolinConstants.fm_admob_interstitial_adunit_id = mEvvolinModel.getChannels().get(0).getM_amtRadioIntIdAdmob();
			 EvvolinConstants.fm_fb_interstitial_adunit_id = mEvvolinModel.getChannels().get(0).getM_amtRadioIntIdFb();
			 EvvolinConstants.vod_interstitial_ads_pref = mEvvolinModel.getChannels().get(0).getM_amtVodIntPref();
			 EvvolinConstants.vod_admob_interstitial_adunit_id = mEvvolinModel.getChannels().get(0).getM_amtVodIntIdAdmob();
			 EvvolinConstants.vod_fb_interstitial_adunit_id = mEvvolinModel.getChannels().get(0).getM_amtVodIntIdFb();
			 EvvolinConstants.DFP_live_tv_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtLiveTvTopBannerIdAdmob();
			 EvvolinConstants.DFP_Live_tv_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomBannerIdAdmob();
			 EvvolinConstants.DFP_Live_tv_adunit_id_landscape_bottom = mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomLandscapeBannerIdAdmob();
			 EvvolinConstants.DFP_vod_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtVodTopBannerIdAdmob();
			 EvvolinConstants.DFP_vod_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtVodBottomBannerIdAdmob();
			 EvvolinConstants.DFP_vod_adunit_id_landscape_bottom = mEvvolinModel.getChannels().get(0).getM_amtVodBottomLandscapeBannerIdAdmob();
			 EvvolinConstants.DFP_fm_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtRadioTopBannerIdAdmob();
			 EvvolinConstants.DFP_fm_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtRadioBottomBannerIdAdmob();
			 EvvolinConstants.FB_live_tv_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtLiveTvTopBannerIdFb();
			 EvvolinConstants.FB_live_tv_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomBannerIdFb();
			 EvvolinConstants.FB_live_tv_adunit_id_landscape_bottom = mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomLandscapeBannerIdFb();
			 EvvolinConstants.FB_vod_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtVodTopBannerIdFb();
			 EvvolinConstants.FB_vod_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtVodBottomBannerIdFb();
			 EvvolinConstants.FB_vod_adunit_id_landscape_bottom = mEvvolinModel.getChannels().get(0).getM_amtVodBottomLandscapeBannerIdFb();
			 EvvolinConstants.FB_fm_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtRadioTopBannerIdFb();
			 EvvolinConstants.FB_fm_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtRadioBottomBannerIdFb();
			 EvvolinConstants.live_interstitial_ads_pref = mEvvolinModel.getChannels().get(0).getM_amtLivetvIntPref();
			 EvvolinConstants.live_admob_interstitial_adunit_id = mEvvolinModel.getChannels().get(0).getM_amtLivetvIntIdAdmob();
			 EvvolinConstants.live_fb_interstitial_adunit_id = mEvvolinModel.getChannels().get(0).getM_amtLivetvIntIdFb();		 
			 EvvolinConstants.interstitial_on_radio_back =  Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtradioIntAdBack());
			 EvvolinConstants.interstitial_on_vod_back =  Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtVodIntAdBack());
			 EvvolinConstants.interstitial_on_livescreen_back =  Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtLivetvIntAdBack());
			 // Preroll_vod and Midroll_vod get the same tags as vod_pre_roll and vod_mid_roll
			 // above, so both pairs hold equal values after an update.
			 EvvolinConstants.Preroll_vod = mEvvolinModel.getChannels().get(0).getM_amtVodPreRollTag();
			 EvvolinConstants.Midroll_vod = mEvvolinModel.getChannels().get(0).getM_amtVodMidRollTag();
			 EvvolinConstants.banner_on_vod_top = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtVodTopBannerDisplay());
			 EvvolinConstants.banner_on_vod_bottom = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtVodBottomBannerDisplay());
			 EvvolinConstants.banner_on_vod_landscape = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtVodBottomLandscapeBannerDisplay());
			 // banner_on_audio_bottom reads the same getter as banner_on_radio_bottom, so the two
			 // always match after an update.
			 EvvolinConstants.banner_on_audio_bottom = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtRadioBottomBannerDisplay());
			 EvvolinConstants.PROMO_URL = mEvvolinModel.getChannels().get(0).getM_amtLiveTvPromoVideos();
			 EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END= Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtLiveTvMidRollPromoEnd());
			 EvvolinConstants.mLiveAdBreakMsg= mEvvolinModel.getChannels().get(0).getM_amtLiveTvAdBreakMsg();
			 EvvolinConstants.mInterstitialDuration= mEvvolinModel.getChannels().get(0).getM_amtLiveTvInt_Duration();
			 EvvolinConstants.liveEventUrl= mEvvolinModel.getChannels().get(0).getM_amtLiveeventurl();
			 EvvolinConstants.mLiveEventTitle = mEvvolinModel.getChannels().get(0).getM_amtLiveeventtittle();
			 EvvolinConstants.mLiveEventPreRoll = mEvvolinModel.getChannels().get(0).getM_amtLiveEventPreRollAd();
			 EvvolinConstants.mChannelName = mEvvolinModel.getChannels().get(0).getM_amtLiveTvChannelName();
			 EvvolinConstants.mIsLiveTvAutoRotateEnabled =  Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtLiveTvAutoRotate());
			 // These three values are what onStatusResult and initComScore read once this method
			 // returns.
			 EvvolinConstants.mIsComScoreEnabled = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getM_amtIsComScoreEnabled());
			 EvvolinConstants.mComScorePublicId = mEvvolinModel.getChannels().get(0).getM_amtComScorePublicId();
			 EvvolinConstants.mComScorePublicSecret = mEvvolinModel.getChannels().get(0).getM_amtComScorePublicSecret();
			 EvvolinConstants.mIsCustomTvPortraitBannerEnabled = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getmIsCustomTvBannerEnabled());
			 EvvolinConstants.mIsCustomVodPortraitBannerEnabled = Boolean.valueOf(mEvvolinModel.getChannels().get(0).getmIsCustomVodBannerEnabled());
			 // Each delay or interval is skipped when null and keeps its previous value. Otherwise
			 // it is parsed as whole seconds and turned into milliseconds, so "5" gives 5000. Text
			 // such as "5s" throws NumberFormatException, which stops this and all later fields. A
			 // value above 2147483 overflows int when multiplied: "2147484" gives a negative
			 // number.
			 if(mEvvolinModel.getChannels().get(0).getmCustomTvBannerDelay() != null) {
				 EvvolinConstants.mCustomTvBannerDelay = Integer.parseInt(mEvvolinModel.getChannels().get(0).getmCustomTvBannerDelay()) * 1000;
			 }
			 if(mEvvolinModel.getChannels().get(0).getmCustomBannerInterval() != null) {
				 EvvolinConstants.mCustomTvBannerInterval = Integer.parseInt(mEvvolinModel.getChannels().get(0).getmCustomBannerInterval()) * 1000;
			 }
			 if(mEvvolinModel.getChannels().get(0).getmCustomVodBannerDelay() != null) {
				 EvvolinConstants.mCustomVodBannerDelay = Integer.parseInt(mEvvolinModel.getChannels().get(0).getmCustomVodBannerDelay()) * 1000;
			 }
			 if(mEvvolinModel.getChannels().get(0).getmCustomBannerInterval() != null) {
				 EvvolinConstants.mCustomVodBannerInterval = Integer.parseInt(mEvvolinModel.getChannels().get(0).getmCustomBannerInterval()) * 1000;
			 }
			 EvvolinConstants.mIsLiveTvPreRollEnabled = Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getmIsLiveTvInterstitialPreRollEnabled());
			 EvvolinConstants.mLiveTvPreRollPref = mEvvolinModel.getChannels().get(0).getmLiveTvInterstitialPreRollPref();
			 EvvolinConstants.mLiveTvPreRollAdmobId = mEvvolinModel.getChannels().get(0).getmLiveTvInterstitialPreRollAdmobId();
			 EvvolinConstants.mLiveTvPreRollFbId = mEvvolinModel.getChannels().get(0).getmLiveTvInterstitialPreRollFbId();
			 EvvolinConstants.mIsVodPreRollEnabled = Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getmIsVodInterstitialPreRollEnabled());
			 EvvolinConstants.mVodPreRollPref = mEvvolinModel.getChannels().get(0).getmVodInterstitialPreRollPref();
			 EvvolinConstants.mVodPreRollAdmobId = mEvvolinModel.getChannels().get(0).getmVodInterstitialPreRollAdmobId();
			 EvvolinConstants.mVodPreRollFbId = mEvvolinModel.getChannels().get(0).getmVodInterstitialPreRollFbId();
			 EvvolinConstants.mLiveTvTokenAuthEnable = Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getLiveTvTokenAuthEnable());
	    	 EvvolinConstants.mLiveTvTokenApi = mEvvolinModel.getChannels().get(0).getLiveTvTokenAuthApi();
	    	 EvvolinConstants.mIsYoutubeEnabled = Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getmYoutubeStream());	
	    	 EvvolinConstants.mYoutubeUrl = mEvvolinModel.getChannels().get(0).getmYoutubeId();
	    	 EvvolinConstants.LiveTvTopBannerIdMediation = mEvvolinModel.getChannels().get(0).getLiveTvTopBannerIdMediation();
	    	 EvvolinConstants.LiveTvBottomBannerIdMediation = mEvvolinModel.getChannels().get(0).getLiveTvBottomBannerIdMediation();
	    	 EvvolinConstants.LiveTvBottomLandscapeBannerIdMediation = mEvvolinModel.getChannels().get(0).getLiveTvBottomLandscapeBannerIdMediation();
	    	 EvvolinConstants.VodTopBannerIdMediation = mEvvolinModel.getChannels().get(0).getVodTopBannerIdMediation();
	    	 EvvolinConstants.VodBottomBannerIdMediation = mEvvolinModel.getChannels().get(0).getVodBottomBannerIdMediation();
	    	 EvvolinConstants.VodLandscapeBannerIdMediation = mEvvolinModel.getChannels().get(0).getVodLandscapeBannerIdMediation();
	    	 EvvolinConstants.RadioTopBannerIdMediation = mEvvolinModel.getChannels().get(0).getRadioTopBannerIdMediation();
	    	 EvvolinConstants.RadioBottomBannerIdMediation = mEvvolinModel.getChannels().get(0).getRadioBottomBannerIdMediation();
	    	 EvvolinConstants.LiveTvInterstitialIdMediation =  mEvvolinModel.getChannels().get(0).getLiveTvInterstitialIdMediation();
	    	 EvvolinConstants.LiveTvPrerollInterstitialIdMediation =  mEvvolinModel.getChannels().get(0).getLiveTvPrerollInterstitialIdMediation();
	    	 EvvolinConstants.VodInterstitialIdMediation =mEvvolinModel.getChannels().get(0).getVodInterstitialIdMediation();
	    	 EvvolinConstants.VodPrerollInterstitialIdMediation =mEvvolinModel.getChannels().get(0).getVodPrerollInterstitialIdMediation();
	    	 EvvolinConstants.RadioInterstitialIdMediation =mEvvolinModel.getChannels().get(0).getRadioInterstitialIdMediation();
	    	 EvvolinConstants.LiveTvPrerollRewardedIdMediation =mEvvolinModel.getChannels().get(0).getLiveTvPrerollRewardedIdMediation();
	    	 EvvolinConstants.VodPreRollRewardedIdMediation =   mEvvolinModel.getChannels().get(0).getVodPreRollRewardedIdMediation();
	    	 EvvolinConstants.MediationAppId =  mEvvolinModel.getChannels().get(0).getMediationAppId();
	    	 // Set before the FB video fields, so an exception in the lines below still leaves
	    	 // isDataAdded true while those fields keep their old values.
	    	 EvvolinConstants.isDataAdded = true;
	    	 
			 EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled = Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getM_amtLivetvPreRollFbAd());
			 EvvolinConstants.mLiveTvPreRollFBVidAdId = mEvvolinModel.getChannels().get(0).getM_amtLivetvPreRollFbAdId();
			 EvvolinConstants.mLiveTvMidRollFBVidAdId = mEvvolinModel.getChannels().get(0).getM_amtLivetvMidRollFbAdId();
			 EvvolinConstants.mIsVodPreRollFBVidAdEnabled = Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getM_amtVodPreRollFbAd());
			 EvvolinConstants.mVodPreRollFBVidAdId = mEvvolinModel.getChannels().get(0).getM_amtVodPreRollFbAdId();
			 EvvolinConstants.mIsVodMidRollFBVidAdEnabled = Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getM_amtVodMidRollFbAd());
			 EvvolinConstants.mVodMidRollFBVidAdId = mEvvolinModel.getChannels().get(0).getM_amtVodMidRollFbAdId();
			 EvvolinConstants.mIsYoutube2G3GEnabled = Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getM_amtYoutube2G3GEnabled());
			 EvvolinConstants.mIsYoutubeFallbackEnabled = Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getM_amtYoutubeFallbackEnabled());
			 
		} catch (Exception e) {
			// Only logged: callers, onStatusResult included, carry on as if the update had
			// succeeded.
			MyLog.e(TAG, "updateStatus ERROR", e);
		}		
	}
	
	
	/**
	 * Applies one channel model directly to the same EvvolinConstants fields that updateStatus
	 * fills from channel 0. Whichever of the two runs last decides the values. Nothing here
	 * touches preferences or the static mEvvolinModel.
	 */
	public void updateStatusDataArray(EvvolinModel mEvvolinModel){
		
		// A null argument does nothing and logs nothing.
		if(mEvvolinModel != null){
			
			// Uses the same field order as updateStatus, so a failing line leaves the same kind of
			// partial update.
			try {
				
				 // Inside this method mEvvolinModel is the parameter, which hides the static field
				 // of the same name. The stored response is neither read nor changed.
				 EvvolinConstants.ANALYTICS_ID = mEvvolinModel.getM_amtGaAnalyticId();
				 MyLog.d(TAG,"EvvolinConstants.ANALYTICS_ID multiple"+EvvolinConstants.ANALYTICS_ID);
				 EvvolinConstants.streamUrl = mEvvolinModel.getM_amtliveTvUrl();
				 EvvolinConstants.streamUrl3G = mEvvolinModel.getM_amtliveTvUrl3g();
				 EvvolinConstants.streamUrl2G = mEvvolinModel.getM_amtliveTvUrl2g();
				 EvvolinConstants.audioStreamUrl = mEvvolinModel.getM_amtradiourl();
				 EvvolinConstants.live_tv_pre_roll = mEvvolinModel.getM_amtLivetvPreRollAdTag();
				 EvvolinConstants.live_tv_mid_roll = mEvvolinModel.getM_amtLiveMidRollTag();
				 EvvolinConstants.vod_pre_roll = mEvvolinModel.getM_amtVodPreRollTag();
				 EvvolinConstants.vod_mid_roll = mEvvolinModel.getM_amtVodMidRollTag();
				 EvvolinConstants.vod_midroll_adschedule = mEvvolinModel.getM_amtVodMidRolladSchdule();
				 // Same cast rule as in updateStatus: any List type other than ArrayList throws
				 // here and stops the copy.
				 EvvolinConstants.mid_ad_interval = (ArrayList) mEvvolinModel.getM_amtLiveTvMidRolladSchdule();
				 EvvolinConstants.poll_url = mEvvolinModel.getM_amtAdbreakPollUrl();
				 // Text other than "true" in any letter case, null included, gives false here and
				 // in the Boolean conversions below.
				 EvvolinConstants.enable_ads = Boolean.valueOf(mEvvolinModel.getM_amtLiveMidRollEnable());
				 EvvolinConstants.banner_on_livescreen_top =  Boolean.valueOf(mEvvolinModel.getM_amtLiveTvToBannerDisplay());
				 EvvolinConstants.banner_on_livescreen_bottom = Boolean.valueOf(mEvvolinModel.getM_amtLiveTvBottomannerDisplay());
				 EvvolinConstants.banner_on_livescreen_landscape = Boolean.valueOf(mEvvolinModel.getM_amtLiveTvBottomLandscapeBannerDisplay());
				 EvvolinConstants.banner_on_radio_top = Boolean.valueOf(mEvvolinModel.getM_amtRadioTopBannerDisplay());
				 EvvolinConstants.banner_on_radio_bottom = Boolean.valueOf(mEvvolinModel.getM_amtRadioBottomBannerDisplay());
				 EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE = mEvvolinModel.getM_amtLiveTvTopBannerPref();
				 EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE = mEvvolinModel.getM_amtLiveTvBottomBannerPref();
				 EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE = mEvvolinModel.getM_amtLiveTvLandscapeBottomPref();
				 EvvolinConstants.VOD_TOP_BANNER_PREFERENCE = mEvvolinModel.getM_amtVodTopBannerPref();
				 EvvolinConstants.VOD_BOTTOM_BANNER_PREFERENCE = mEvvolinModel.getM_amtVodBottomBannerPref();
				 EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE = mEvvolinModel.getM_amtVodLandscapeBottomPref();
				 EvvolinConstants.RADIOSCREEN_TOP_BANNER_PREFERENCE = mEvvolinModel.getM_amtRadioTopBannerPref();
				 EvvolinConstants.RADIOSCREEN_BTM_BANNER_PREFERENCE = mEvvolinModel.getM_amtRadioBottomBannerPref();
				 EvvolinConstants.fm_interstitial_ads_pref = mEvvolinModel.getM_amtRadioIntPref();
				 EvvolinConstants.fm_admob_interstitial_adunit_id = mEvvolinModel.getM_amtRadioIntIdAdmob();
				 EvvolinConstants.fm_fb_interstitial_adunit_id = mEvvolinModel.getM_amtRadioIntIdFb();
				 EvvolinConstants.vod_interstitial_ads_pref = mEvvolinModel.getM_amtVodIntPref();
				 EvvolinConstants.vod_admob_interstitial_adunit_id = mEvvolinModel.getM_amtVodIntIdAdmob();
				 EvvolinConstants.vod_fb_interstitial_adunit_id = mEvvolinModel.getM_amtVodIntIdFb();
				 EvvolinConstants.DFP_live_tv_adunit_id_top = mEvvolinModel.getM_amtLiveTvTopBannerIdAdmob();
				 EvvolinConstants.DFP_Live_tv_adunit_id_bottom = mEvvolinModel.getM_amtLiveTvBottomBannerIdAdmob();
				 EvvolinConstants.DFP_Live_tv_adunit_id_landscape_bottom = mEvvolinModel.getM_amtLiveTvBottomLandscapeBannerIdAdmob();
				 EvvolinConstants.DFP_vod_adunit_id_top = mEvvolinModel.getM_amtVodTopBannerIdAdmob();
				 EvvolinConstants.DFP_vod_adunit_id_bottom = mEvvolinModel.getM_amtVodBottomBannerIdAdmob();
				 EvvolinConstants.DFP_vod_adunit_id_landscape_bottom = mEvvolinModel.getM_amtVodBottomLandscapeBannerIdAdmob();
				 EvvolinConstants.DFP_fm_adunit_id_top = mEvvolinModel.getM_amtRadioTopBannerIdAdmob();
				 EvvolinConstants.DFP_fm_adunit_id_bottom = mEvvolinModel.getM_amtRadioBottomBannerIdAdmob();
				 EvvolinConstants.FB_live_tv_adunit_id_top = mEvvolinModel.getM_amtLiveTvTopBannerIdFb();
				 EvvolinConstants.FB_live_tv_adunit_id_bottom = mEvvolinModel.getM_amtLiveTvBottomBannerIdFb();
				 EvvolinConstants.FB_live_tv_adunit_id_landscape_bottom = mEvvolinModel.getM_amtLiveTvBottomLandscapeBannerIdFb();
				 EvvolinConstants.FB_vod_adunit_id_top = mEvvolinModel.getM_amtVodTopBannerIdFb();
				 EvvolinConstants.FB_vod_adunit_id_bottom = mEvvolinModel.getM_amtVodBottomBannerIdFb();
				 EvvolinConstants.FB_vod_adunit_id_landscape_bottom = mEvvolinModel.getM_amtVodBottomLandscapeBannerIdFb();
				 EvvolinConstants.FB_fm_adunit_id_top = mEvvolinModel.getM_amtRadioTopBannerIdFb();
				 EvvolinConstants.FB_fm_adunit_id_bottom = mEvvolinModel.getM_amtRadioBottomBannerIdFb();
				 EvvolinConstants.live_interstitial_ads_pref = mEvvolinModel.getM_amtLivetvIntPref();
				 EvvolinConstants.live_admob_interstitial_adunit_id = mEvvolinModel.getM_amtLivetvIntIdAdmob();
				 EvvolinConstants.live_fb_interstitial_adunit_id = mEvvolinModel.getM_amtLivetvIntIdFb();		 
				 EvvolinConstants.interstitial_on_radio_back =  Boolean.valueOf(mEvvolinModel.getM_amtradioIntAdBack());
				 EvvolinConstants.interstitial_on_vod_back =  Boolean.valueOf(mEvvolinModel.getM_amtVodIntAdBack());
				 EvvolinConstants.interstitial_on_livescreen_back =  Boolean.valueOf(mEvvolinModel.getM_amtLivetvIntAdBack());
				 EvvolinConstants.Preroll_vod = mEvvolinModel.getM_amtVodPreRollTag();
				 EvvolinConstants.Midroll_vod = mEvvolinModel.getM_amtVodMidRollTag();
				 EvvolinConstants.banner_on_vod_top = Boolean.valueOf(mEvvolinModel.getM_amtVodTopBannerDisplay());
				 EvvolinConstants.banner_on_vod_bottom = Boolean.valueOf(mEvvolinModel.getM_amtVodBottomBannerDisplay());
				 EvvolinConstants.banner_on_vod_landscape = Boolean.valueOf(mEvvolinModel.getM_amtVodBottomLandscapeBannerDisplay());
				 EvvolinConstants.banner_on_audio_bottom = Boolean.valueOf(mEvvolinModel.getM_amtRadioBottomBannerDisplay());
				 EvvolinConstants.PROMO_URL = mEvvolinModel.getM_amtLiveTvPromoVideos();
				 EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END= Boolean.valueOf(mEvvolinModel.getM_amtLiveTvMidRollPromoEnd());
				 EvvolinConstants.mLiveAdBreakMsg= mEvvolinModel.getM_amtLiveTvAdBreakMsg();
				 EvvolinConstants.mInterstitialDuration= mEvvolinModel.getM_amtLiveTvInt_Duration();
				 EvvolinConstants.liveEventUrl= mEvvolinModel.getM_amtLiveeventurl();
				 EvvolinConstants.mLiveEventTitle = mEvvolinModel.getM_amtLiveeventtittle();
				 EvvolinConstants.mLiveEventPreRoll = mEvvolinModel.getM_amtLiveEventPreRollAd();
				 EvvolinConstants.mChannelName = mEvvolinModel.getM_amtLiveTvChannelName();
				 EvvolinConstants.mIsLiveTvAutoRotateEnabled =  Boolean.valueOf(mEvvolinModel.getM_amtLiveTvAutoRotate());
				 EvvolinConstants.mIsComScoreEnabled = Boolean.valueOf(mEvvolinModel.getM_amtIsComScoreEnabled());
				 // A new ComScore id and secret written here have no effect once initComScore has
				 // built its configuration, because it runs only once.
				 EvvolinConstants.mComScorePublicId = mEvvolinModel.getM_amtComScorePublicId();
				 EvvolinConstants.mComScorePublicSecret = mEvvolinModel.getM_amtComScorePublicSecret();
				 EvvolinConstants.mIsCustomTvPortraitBannerEnabled = Boolean.valueOf(mEvvolinModel.getmIsCustomTvBannerEnabled());
				 EvvolinConstants.mIsCustomVodPortraitBannerEnabled = Boolean.valueOf(mEvvolinModel.getmIsCustomVodBannerEnabled());
				 // Same rule as in updateStatus: null skips the field, otherwise seconds are
				 // multiplied by 1000, and text that does not parse stops the copy.
				 if(mEvvolinModel.getmCustomTvBannerDelay() != null) {
					 EvvolinConstants.mCustomTvBannerDelay = Integer.parseInt(mEvvolinModel.getmCustomTvBannerDelay()) * 1000;
				 }
				 if(mEvvolinModel.getmCustomBannerInterval() != null) {
					 EvvolinConstants.mCustomTvBannerInterval = Integer.parseInt(mEvvolinModel.getmCustomBannerInterval()) * 1000;
				 }
				 if(mEvvolinModel.getmCustomVodBannerDelay() != null) {
					 EvvolinConstants.mCustomVodBannerDelay = Integer.parseInt(mEvvolinModel.getmCustomVodBannerDelay()) * 1000;
				 }
				 if(mEvvolinModel.getmCustomBannerInterval() != null) {
					 EvvolinConstants.mCustomVodBannerInterval = Integer.parseInt(mEvvolinModel.getmCustomBannerInterval()) * 1000;
				 }
				 EvvolinConstants.mIsLiveTvPreRollEnabled = Boolean.parseBoolean(mEvvolinModel.getmIsLiveTvInterstitialPreRollEnabled());
				 EvvolinConstants.mLiveTvPreRollPref = mEvvolinModel.getmLiveTvInterstitialPreRollPref();
				 EvvolinConstants.mLiveTvPreRollAdmobId = mEvvolinModel.getmLiveTvInterstitialPreRollAdmobId();
				 EvvolinConstants.mLiveTvPreRollFbId = mEvvolinModel.getmLiveTvInterstitialPreRollFbId();
				 EvvolinConstants.mIsVodPreRollEnabled = Boolean.parseBoolean(mEvvolinModel.getmIsVodInterstitialPreRollEnabled());
				 EvvolinConstants.mVodPreRollPref = mEvvolinModel.getmVodInterstitialPreRollPref();
				 EvvolinConstants.mVodPreRollAdmobId = mEvvolinModel.getmVodInterstitialPreRollAdmobId();
				 EvvolinConstants.mVodPreRollFbId = mEvvolinModel.getmVodInterstitialPreRollFbId();
				 EvvolinConstants.mLiveTvTokenAuthEnable = Boolean.parseBoolean(mEvvolinModel.getLiveTvTokenAuthEnable());
		    	 EvvolinConstants.mLiveTvTokenApi = mEvvolinModel.getLiveTvTokenAuthApi();
		    	 EvvolinConstants.mIsYoutubeEnabled = Boolean.parseBoolean(mEvvolinModel.getmYoutubeStream());	
		    	 EvvolinConstants.mYoutubeUrl = mEvvolinModel.getmYoutubeId();
		    	 EvvolinConstants.LiveTvTopBannerIdMediation = mEvvolinModel.getLiveTvTopBannerIdMediation();
		    	 EvvolinConstants.LiveTvBottomBannerIdMediation = mEvvolinModel.getLiveTvBottomBannerIdMediation();
		    	 EvvolinConstants.LiveTvBottomLandscapeBannerIdMediation = mEvvolinModel.getLiveTvBottomLandscapeBannerIdMediation();
		    	 EvvolinConstants.VodTopBannerIdMediation = mEvvolinModel.getVodTopBannerIdMediation();
		    	 EvvolinConstants.VodBottomBannerIdMediation = mEvvolinModel.getVodBottomBannerIdMediation();
		    	 EvvolinConstants.VodLandscapeBannerIdMediation = mEvvolinModel.getVodLandscapeBannerIdMediation();
		    	 EvvolinConstants.RadioTopBannerIdMediation = mEvvolinModel.getRadioTopBannerIdMediation();
		    	 EvvolinConstants.RadioBottomBannerIdMediation = mEvvolinModel.getRadioBottomBannerIdMediation();
		    	 EvvolinConstants.LiveTvInterstitialIdMediation =  mEvvolinModel.getLiveTvInterstitialIdMediation();
		    	 EvvolinConstants.LiveTvPrerollInterstitialIdMediation =  mEvvolinModel.getLiveTvPrerollInterstitialIdMediation();
		    	 EvvolinConstants.VodInterstitialIdMediation =mEvvolinModel.getVodInterstitialIdMediation();
		    	 EvvolinConstants.VodPrerollInterstitialIdMediation =mEvvolinModel.getVodPrerollInterstitialIdMediation();
		    	 EvvolinConstants.RadioInterstitialIdMediation =mEvvolinModel.getRadioInterstitialIdMediation();
		    	 EvvolinConstants.LiveTvPrerollRewardedIdMediation =mEvvolinModel.getLiveTvPrerollRewardedIdMediation();
		    	 EvvolinConstants.VodPreRollRewardedIdMediation =   mEvvolinModel.getVodPreRollRewardedIdMediation();
		    	 EvvolinConstants.MediationAppId =  mEvvolinModel.getMediationAppId();
		    	 // As in updateStatus, this flag is set before the FB video fields are copied.
		    	 EvvolinConstants.isDataAdded = true;
		    	 
				 EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled = Boolean.parseBoolean(mEvvolinModel.getM_amtLivetvPreRollFbAd());
				 EvvolinConstants.mLiveTvPreRollFBVidAdId = mEvvolinModel.getM_amtLivetvPreRollFbAdId();
				 EvvolinConstants.mLiveTvMidRollFBVidAdId = mEvvolinModel.getM_amtLivetvMidRollFbAdId();
				 EvvolinConstants.mIsVodPreRollFBVidAdEnabled = Boolean.parseBoolean(mEvvolinModel.getM_amtVodPreRollFbAd());
				 EvvolinConstants.mVodPreRollFBVidAdId = mEvvolinModel.getM_amtVodPreRollFbAdId();
				 EvvolinConstants.mIsVodMidRollFBVidAdEnabled = Boolean.parseBoolean(mEvvolinModel.getM_amtVodMidRollFbAd());
				 EvvolinConstants.mVodMidRollFBVidAdId = mEvvolinModel.getM_amtVodMidRollFbAdId();
				 EvvolinConstants.mIsYoutube2G3GEnabled = Boolean.parseBoolean(mEvvolinModel.getM_amtYoutube2G3GEnabled());
				 EvvolinConstants.mIsYoutubeFallbackEnabled = Boolean.parseBoolean(mEvvolinModel.getM_amtYoutubeFallbackEnabled());
				
			} catch (Exception e) {
				// The error is only logged, and nothing tells the caller that the copy stopped
				// part way.
				MyLog.e(TAG, "updateStatusDataArray ERROR", e);
			}
		}
	}

	/**
	 * Callback for status results. onUpdate receives the same status flag that reached
	 * onStatusResult, whether true or false.
	 */
	public interface OnEvvolinSdkListener {
		void onUpdate(boolean status);
	}
}
