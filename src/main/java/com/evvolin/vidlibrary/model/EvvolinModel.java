/*
 * Holds one parsed JSON response as a flat object: each @SerializedName annotation ties a private
 * field to a response key, so a Gson parse into this class fills the fields by reflection without
 * needing setters, and the public getters then hand the raw values to the rest of the app. Nearly
 * every value is kept as a String, so flags, intervals, URLs and ids arrive unparsed and each
 * caller decides how to read them. Two keys hold string arrays, one holds an arbitrary JSON value,
 * and "channels" holds further instances of this same class. Nothing here assigns defaults, so
 * every key absent from the response leaves its field null. Only three setters exist, so after
 * parsing, the channel list and the two YouTube fields are the only values that can be replaced
 * through methods.
 */
package com.evvolin.vidlibrary.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing Serializable lets whole instances, nested channels included, be written with Java
 * serialization, but only while every field value is itself serializable. No serialVersionUID is
 * declared, so the default one is computed from the class structure. Adding, removing or retyping
 * a field therefore makes copies serialized before the change fail to read with
 * InvalidClassException.
 */
public class EvvolinModel implements Serializable {

    /**
     * Returns the list itself rather than a copy, so a caller that adds or removes entries changes
     * this model. Each entry is a full EvvolinModel, so an entry may carry its own "channels" key,
     * and callers walking the tree must handle null at every level.
     */
    public List<EvvolinModel> getChannels() {
        return channels;
    }

    /**
     * Replaces the whole list reference with no checks. Passing null restores the same state as a
     * response without the key, and entries added here need not carry any particular keys.
     */
    public void setChannels(List<EvvolinModel> channels) {
        this.channels = channels;
    }

    /**
     * The list holds nested EvvolinModel entries, so one response can describe several channels
     * with the same keys; it stays null when the key is absent, not an empty list.
     */
    @SerializedName("channels")
    private List<EvvolinModel> channels;

    /**
     * Together with youtube_streaming, this is one of only two scalar fields that have a setter,
     * so code elsewhere can overwrite the parsed value after the response is read.
     */
    @SerializedName("youtube_id")
    private String mYoutubeId;

    @SerializedName("youtube_streaming")
    private String mYoutubeStream;


    /**
     * Enablement flags such as this one are kept as text, not as boolean. Gson's String adapter
     * turns a JSON true into "true" and a number into its digits, so a caller comparing strings
     * must match that exact text. A JSON object or array under this key makes the whole parse
     * throw instead.
     */
    @SerializedName("vod_interstitial_preroll")
    private String mIsVodInterstitialPreRollEnabled;

    @SerializedName("livetv_interstitial_preroll")
    private String mIsLiveTvInterstitialPreRollEnabled;

    @SerializedName("livetv_preroll_interstitial_id_admob")
    private String mLiveTvInterstitialPreRollAdmobId;

    @SerializedName("livetv_preroll_interstitial_id_fb")
    private String mLiveTvInterstitialPreRollFbId;

    @SerializedName("livetv_preroll_interstitial_preference")
    private String mLiveTvInterstitialPreRollPref;

    @SerializedName("vod_preroll_interstitial_id_admob")
    private String mVodInterstitialPreRollAdmobId;

    @SerializedName("vod_preroll_interstitial_id_fb")
    private String mVodInterstitialPreRollFbId;

    @SerializedName("vod_preroll_interstitial_preference")
    private String mVodInterstitialPreRollPref;

    /**
     * Interval and delay values are stored as strings too. For example, a JSON 30 or 30.5 arrives
     * as "30" or "30.5", so whoever reads them must parse the number and handle null or
     * non-numeric text themselves.
     */
    @SerializedName("custom_player_banner_ad_fading_interval")
    private String mCustomBannerInterval;

    @SerializedName("vod_custom_player_banner_interval")
    private String mCustomVodBannerDelay;

    @SerializedName("livetv_custom_player_banner_interval")
    private String mCustomTvBannerDelay;

    @SerializedName("vod_custom_player_banner_ad")
    private String mIsCustomVodBannerEnabled;

    @SerializedName("livetv_custom_player_banner_ad")
    private String mIsCustomTvBannerEnabled;

    /**
     * Read through getM_amtYoutubeFallbackEnabled; like the other flags, it is null rather than
     * "false" when the key is missing.
     */
    @SerializedName("youtube_fallback")
    private String m_amtYoutubeFallbackEnabled;

    /**
     * This getter sits beside its field instead of with the later block of getters. Gson reads
     * fields directly and ignores methods, so where getters are placed has no effect on parsing.
     */
    public String getLiveTvTokenAuthEnable() {
        return mLiveTvTokenAuthEnable;
    }

    @SerializedName("livetv_token_auth")
    private String mLiveTvTokenAuthEnable;

    public String getLiveTvTokenAuthApi() {
        return mLiveTvTokenAuthApi;
    }

    @SerializedName("livetv_token_auth_api")
    private String mLiveTvTokenAuthApi;

    @SerializedName("2g_3g_youtube")
    private String m_amtYoutube2G3GEnabled;

    @SerializedName("ga_analytics_id")
    private String m_amtGaAnalyticId;

    /**
     * The three live TV URL keys are separate fields: one for the plain key and one each for the
     * keys suffixed 3g and 2g. Nothing in this class chooses between them, and any of them may be
     * null independently of the others.
     */
    @SerializedName("livetv_url")
    private String m_amtliveTvUrl;

    @SerializedName("livetv_url_3g")
    private String m_amtliveTvUrl3g;

    @SerializedName("livetv_url_2g")
    private String m_amtliveTvUrl2g;

    @SerializedName("radio_url")
    private String m_amtradiourl;

    @SerializedName("live_event_url")
    private
     String m_amtLiveeventurl;

    @SerializedName("live_event_title")
    private
     String m_amtLiveeventtittle;

    /**
     * Returns livetv_top_banner_id_mediation as parsed. An empty string in the response stays an
     * empty string, so callers need their own check for both null and empty, as with every id in
     * this class.
     */
    public String getLiveTvTopBannerIdMediation() {
        return liveTvTopBannerIdMediation;
    }

    public String getLiveTvBottomBannerIdMediation() {
        return liveTvBottomBannerIdMediation;
    }

    public String getLiveTvBottomLandscapeBannerIdMediation() {
        return liveTvBottomLandscapeBannerIdMediation;
    }

    public String getVodTopBannerIdMediation() {
        return vodTopBannerIdMediation;
    }

    public String getVodBottomBannerIdMediation() {
        return vodBottomBannerIdMediation;
    }

    public String getVodLandscapeBannerIdMediation() {
        return vodLandscapeBannerIdMediation;
    }

    public String getVodInterstitialIdMediation() {
        return vodInterstitialIdMediation;
    }

    public String getVodPrerollInterstitialIdMediation() {
        return vodPrerollInterstitialIdMediation;
    }

    /**
     * Keys containing fb come in pairs here: an id under the *_id_fb key and a separate value
     * under the *_fb_ad key. Each is read as its own string, and neither is checked against the
     * other.
     */
    @SerializedName("livetv_preroll_id_fb")
    private String m_amtLivetvPreRollFbAdId;

    @SerializedName("livetv_preroll_fb_ad")
    private String m_amtLivetvPreRollFbAd;

    @SerializedName("livetv_preroll_adtag")
    private String m_amtLivetvPreRollAdTag;

    @SerializedName("vod_preroll_id_fb")
    private String m_amtVodPreRollFbAdId;

    @SerializedName("vod_preroll_fb_ad")
    private String m_amtVodPreRollFbAd;

    @SerializedName("vod_preroll_adtag")
    private String m_amtVodPreRollTag;

    /**
     * A JSON array of strings maps to this String[]. A missing key leaves it null rather than
     * empty. A bare string instead of an array makes the parse fail, so the response must use an
     * array even for a single entry.
     */
    @SerializedName("livetv_promo_videos")
    private String[] m_amtLiveTvPromoVideos;

    /**
     * Unlike vod_midroll_adtag, which is a single String, this key is an array, so the live TV and
     * VOD midroll tag getters return different types.
     */
    @SerializedName("livetv_midroll_adtag")
    private String[] m_amtLiveMidRollTag;

    @SerializedName("vod_midroll_fb_ad")
    private String m_amtVodMidRollFbAd;

    @SerializedName("vod_midroll_id_fb")
    private String m_amtVodMidRollFbAdId;

    @SerializedName("livetv_midroll_id_fb")
    private String m_amtLivetvMidRollFbAdId;

    @SerializedName("livetv_midroll_enabled")
    private String m_amtLiveMidRollEnable;

    /**
     * Typed as Object so that the key may hold any JSON shape. Gson then builds a LinkedTreeMap
     * for an object, an ArrayList for an array, a Double for a number, or a String or Boolean. For
     * example, {"x": 5} arrives as a map whose value is 5.0, not 5.
     */
    @SerializedName("livetv_midroll_adschedule")
    private Object m_amtLiveTvMidRolladSchdule;

    /**
     * Unlike the live TV schedule above, the VOD schedule is a String, so an object or array under
     * vod_midroll_adschedule makes the parse throw rather than being kept.
     */
    @SerializedName("vod_midroll_adschedule")
    private String m_amtVodMidRolladSchdule;

    @SerializedName("vod_midroll_adtag")
    private String m_amtVodMidRollTag;

    @SerializedName("adbreak_poll_url")
    private String m_amtAdbreakPollUrl;

    /**
     * The JSON key is error_message, while the field and its getter carry a livetv prefix. Gson
     * uses only the annotation value, so renaming the field or getter leaves parsing unaffected,
     * but changing the string stops the key from being read.
     */
    @SerializedName("error_message")
    private String livetv_error_msg;


    public String getLivetv_error_msg() {
        return livetv_error_msg;
    }

    /**
     * The display, preference, admob id and fb id keys follow one grid: the livetv, vod and radio
     * sections crossed with a top slot, a bottom slot and, for livetv and vod only, a landscape
     * bottom slot. Each cell is a separate nullable string.
     */
    @SerializedName("livetv_top_banner_display")
    private String m_amtLiveTvToBannerDisplay;

    @SerializedName("livetv_bottom_banner_display")
    private String m_amtLiveTvBottomannerDisplay;

    @SerializedName("livetv_bottom_landscape_banner_display")
    private String m_amtLiveTvBottomLandscapeBannerDisplay;

    @SerializedName("vod_top_banner_display")
    private String m_amtVodTopBannerDisplay;

    @SerializedName("vod_bottom_banner_display")
    private String m_amtVodBottomBannerDisplay;

    @SerializedName("vod_bottom_landscape_banner_display")
    private String m_amtVodBottomLandscapeBannerDisplay;

    @SerializedName("radio_top_banner_display")
    private String m_amtRadioTopBannerDisplay;

    @SerializedName("radio_bottom_banner_display")
    private String m_amtRadioBottomBannerDisplay;

    @SerializedName("livetv_top_banner_preference")
    private String m_amtLiveTvTopBannerPref;

    @SerializedName("livetv_bottom_banner_preference")
    private String m_amtLiveTvBottomBannerPref;

    @SerializedName("livetv_bottom_landscape_banner_preference")
    private String m_amtLiveTvLandscapeBottomPref;

    @SerializedName("vod_top_banner_preference")
    private String m_amtVodTopBannerPref;

    @SerializedName("vod_bottom_banner_preference")
    private String m_amtVodBottomBannerPref;

    /**
     * The VOD landscape keys omit the word bottom for preference, admob, fb and mediation, but
     * include it for display (vod_bottom_landscape_banner_display). A key assembled by pattern
     * would therefore miss one of them.
     */
    @SerializedName("vod_landscape_banner_preference")
    private String m_amtVodLandscapeBottomPref;

    @SerializedName("radio_top_banner_preference")
    private String m_amtRadioTopBannerPref;

    @SerializedName("radio_bottom_banner_preference")
    private String m_amtRadioBottomBannerPref;

    @SerializedName("livetv_top_banner_id_admob")
    private String m_amtLiveTvTopBannerIdAdmob;

    @SerializedName("livetv_bottom_banner_id_admob")
    private String m_amtLiveTvBottomBannerIdAdmob;

    @SerializedName("livetv_bottom_landscape_banner_id_admob")
    private String m_amtLiveTvBottomLandscapeBannerIdAdmob;

    @SerializedName("vod_top_banner_id_admob")
    private String m_amtVodTopBannerIdAdmob;

    @SerializedName("vod_bottom_banner_id_admob")
    private String m_amtVodBottomBannerIdAdmob;

    @SerializedName("vod_landscape_banner_id_admob")
    private String m_amtVodBottomLandscapeBannerIdAdmob;

    @SerializedName("radio_top_banner_id_admob")
    private String m_amtRadioTopBannerIdAdmob;

    @SerializedName("radio_bottom_banner_id_admob")
    private String m_amtRadioBottomBannerIdAdmob;

    @SerializedName("livetv_top_banner_id_fb")
    private String m_amtLiveTvTopBannerIdFb;

    @SerializedName("livetv_bottom_banner_id_fb")
    private String m_amtLiveTvBottomBannerIdFb;

    @SerializedName("livetv_bottom_landscape_banner_id_fb")
    private String m_amtLiveTvBottomLandscapeBannerIdFb;

    @SerializedName("vod_top_banner_id_fb")
    private String m_amtVodTopBannerIdFb;

    @SerializedName("vod_bottom_banner_id_fb")
    private String m_amtVodBottomBannerIdFb;

    @SerializedName("vod_landscape_banner_id_fb")
    private String m_amtVodBottomLandscapeBannerIdFb;

    @SerializedName("radio_top_banner_id_fb")
    private String m_amtRadioTopBannerIdFb;

    @SerializedName("radio_bottom_banner_id_fb")
    private String m_amtRadioBottomBannerIdFb;

    /**
     * The *_interstitial_back keys, one per section, are kept as raw strings like the flags above,
     * and reading them as a yes or no is left to callers.
     */
    @SerializedName("livetv_interstitial_back")
    private String m_amtLivetvIntAdBack;

    @SerializedName("vod_interstitial_back")
    private String m_amtVodIntAdBack;

    @SerializedName("radio_interstitial_back")
    private String m_amtradioIntAdBack;

    @SerializedName("livetv_interstitial_preference")
    private String m_amtLivetvIntPref;

    @SerializedName("vod_interstitial_preference")
    private String m_amtVodIntPref;

    @SerializedName("radio_interstitial_preference")
    private String m_amtRadioIntPref;

    @SerializedName("livetv_interstitial_id_admob")
    private String m_amtLivetvIntIdAdmob;

    @SerializedName("vod_interstitial_id_admob")
    private String m_amtVodIntIdAdmob;

    @SerializedName("radio_interstitial_id_admob")
    private String m_amtRadioIntIdAdmob;

    @SerializedName("livetv_interstitial_id_fb")
    private String m_amtLivetvIntIdFb;

    @SerializedName("vod_interstitial_id_fb")
    private String m_amtVodIntIdFb;

    @SerializedName("radio_interstitial_id_fb")
    private String m_amtRadioIntIdFb;

    @SerializedName("adbreak_message")
    private String m_amtLiveTvAdBreakMsg;

    /**
     * Gson matches this annotation string to the response key character for character. Any edit to
     * the string, even of a single letter, leaves the field null unless the response key changes
     * the same way.
     */
    @SerializedName("videoplay_duration_for_interstital")
    private String m_amtLiveTvInt_Duration;
    @SerializedName("livetv_midroll_on_promo_end")
    private String m_amtLiveTvMidRollPromoEnd;

    @SerializedName("liveevent_preroll_adtag")
    private String m_amtLiveEventPrerollAd;

    @SerializedName("channel_name")
    private String m_amtLiveTvChannelName;

    @SerializedName("live_auto_rotate")
    private String m_amtLiveTvAutoRotate;


    @SerializedName("comscore")
    private String m_amtIsComScoreEnabled;

    @SerializedName("comscore_pub_id")
    private String m_amtComScorePublicId;


    @SerializedName("comscore_pub_secret")
    private String m_amtComScorePublicSecret;

    /**
     * mediation_app_id stands apart from the per-slot mediation ids that follow. Each of those is
     * its own key per section and slot; interstitial ids exist for all three sections, preroll
     * interstitial ids only for livetv and vod, and rewarded video ids only for the livetv and vod
     * prerolls.
     */
    @SerializedName("mediation_app_id")
    private
    String mediationAppId;

    public String getMediationAppId() {
        return mediationAppId;
    }

    @SerializedName("livetv_bottom_banner_id_mediation")
    private String liveTvBottomBannerIdMediation;

    @SerializedName("livetv_bottom_landscape_banner_id_mediation")
    private String liveTvBottomLandscapeBannerIdMediation;

    @SerializedName("livetv_interstitial_id_mediation")
    private String liveTvInterstitialIdMediation;

    @SerializedName("livetv_preroll_interstitial_id_mediation")
    private String liveTvPrerollInterstitialIdMediation;

    @SerializedName("vod_preroll_rewardedvideo_id_mediation")
    private String vodPreRollRewardedIdMediation;

    @SerializedName("livetv_preroll_rewardedvideo_id_mediation")
    private String liveTvPrerollRewardedIdMediation;

    @SerializedName("livetv_top_banner_id_mediation")
    private String liveTvTopBannerIdMediation;

    @SerializedName("vod_top_banner_id_mediation")
    private String vodTopBannerIdMediation;

    @SerializedName("vod_bottom_banner_id_mediation")
    private String vodBottomBannerIdMediation;

    @SerializedName("vod_landscape_banner_id_mediation")
    private String vodLandscapeBannerIdMediation;

    @SerializedName("vod_interstitial_id_mediation")
    private String vodInterstitialIdMediation;

    @SerializedName("vod_preroll_interstitial_id_mediation")
    private String vodPrerollInterstitialIdMediation;
  @SerializedName("radio_top_banner_id_mediation")
  private String radioTopBannerIdMediation;

    @SerializedName("radio_bottom_banner_id_mediation")
    private String radioBottomBannerIdMediation;

    @SerializedName("radio_interstitial_id_mediation")
    private String radioInterstitialIdMediation;

    public String getVodPreRollRewardedIdMediation() {
        return vodPreRollRewardedIdMediation;
    }

    public String getLiveTvInterstitialIdMediation() {
        return liveTvInterstitialIdMediation;
    }

    public String getLiveTvPrerollInterstitialIdMediation() {
        return liveTvPrerollInterstitialIdMediation;
    }

    public String getLiveTvPrerollRewardedIdMediation() {
        return liveTvPrerollRewardedIdMediation;
    }

    public String getRadioTopBannerIdMediation() {
        return radioTopBannerIdMediation;
    }

    public String getRadioBottomBannerIdMediation() {
        return radioBottomBannerIdMediation;
    }

    public String getRadioInterstitialIdMediation() {
        return radioInterstitialIdMediation;
    }

    /**
     * Prints only a subset of the fields. The channel list, the YouTube fields, the mediation ids,
     * the interstitial preroll and custom banner settings, the token auth keys, the fb preroll and
     * midroll ids and the error message are among those left out. A field added later appears in
     * this output only if it is also added here.
     */
    @Override
    public String toString() {
        // Null strings print as the word null inside the quotes, for example
        // m_amtliveTvUrl='null', so a missing key and the literal text "null" look the same.
        // Arrays go through Arrays.toString, giving [a, b] or null, and the schedule object prints
        // through its own toString, for example {x=5.0} for a map.
        return "EvvolinModel{" +
                "m_amtGaAnalyticId='" + m_amtGaAnalyticId + '\'' +
                ", m_amtliveTvUrl='" + m_amtliveTvUrl + '\'' +
                ", m_amtliveTvUrl3g='" + m_amtliveTvUrl3g + '\'' +
                ", m_amtliveTvUrl2g='" + m_amtliveTvUrl2g + '\'' +
                ", m_amtradiourl='" + m_amtradiourl + '\'' +
                ", m_amtLiveeventurl='" + m_amtLiveeventurl + '\'' +
                ", m_amtLiveeventtittle='" + m_amtLiveeventtittle + '\'' +

               ", m_amtLivetvPreRollAdTag='" + m_amtLivetvPreRollAdTag + '\'' +
                ", m_amtVodPreRollTag='" + m_amtVodPreRollTag + '\'' +
                ", m_amtLiveTvPromoVideos=" + Arrays.toString(m_amtLiveTvPromoVideos) +

                ", m_amtLiveMidRollTag=" + Arrays.toString(m_amtLiveMidRollTag) +
                ", m_amtLiveMidRollEnable='" + m_amtLiveMidRollEnable + '\'' +
                ", m_amtLiveTvMidRolladSchdule=" + m_amtLiveTvMidRolladSchdule +
                ", m_amtVodMidRolladSchdule='" + m_amtVodMidRolladSchdule + '\'' +
                ", m_amtAdbreakPollUrl='" + m_amtAdbreakPollUrl + '\'' +

                ", m_amtLiveTvToBannerDisplay='" + m_amtLiveTvToBannerDisplay + '\'' +
                ", m_amtLiveTvBottomannerDisplay='" + m_amtLiveTvBottomannerDisplay + '\'' +
                ", m_amtLiveTvBottomLandscapeBannerDisplay='" + m_amtLiveTvBottomLandscapeBannerDisplay + '\'' +
                ", m_amtVodTopBannerDisplay='" + m_amtVodTopBannerDisplay + '\'' +
                ", m_amtVodBottomBannerDisplay='" + m_amtVodBottomBannerDisplay + '\'' +
                ", m_amtVodBottomLandscapeBannerDisplay='" + m_amtVodBottomLandscapeBannerDisplay + '\'' +

                ", m_amtLiveTvTopBannerPref='" + m_amtLiveTvTopBannerPref + '\'' +
                ", m_amtLiveTvBottomBannerPref='" + m_amtLiveTvBottomBannerPref + '\'' +
                ", m_amtLiveTvLandscapeBottomPref='" + m_amtLiveTvLandscapeBottomPref + '\'' +
                ", m_amtVodTopBannerPref='" + m_amtVodTopBannerPref + '\'' +
                ", m_amtVodBottomBannerPref='" + m_amtVodBottomBannerPref + '\'' +
                ", m_amtVodLandscapeBottomPref='" + m_amtVodLandscapeBottomPref + '\'' +

                ", m_amtRadioTopBannerPref='" + m_amtRadioTopBannerPref + '\'' +
                ", m_amtRadioBottomBannerPref='" + m_amtRadioBottomBannerPref + '\'' +

                ", m_amtLiveTvTopBannerIdAdmob='" + m_amtLiveTvTopBannerIdAdmob + '\'' +
                ", m_amtLiveTvBottomBannerIdAdmob='" + m_amtLiveTvBottomBannerIdAdmob + '\'' +
                ", m_amtLiveTvBottomLandscapeBannerIdAdmob='" + m_amtLiveTvBottomLandscapeBannerIdAdmob + '\'' +
                ", m_amtVodTopBannerIdAdmob='" + m_amtVodTopBannerIdAdmob + '\'' +
                ", m_amtVodBottomBannerIdAdmob='" + m_amtVodBottomBannerIdAdmob + '\'' +
                ", m_amtVodBottomLandscapeBannerIdAdmob='" + m_amtVodBottomLandscapeBannerIdAdmob + '\'' +

                ", m_amtRadioTopBannerIdAdmob='" + m_amtRadioTopBannerIdAdmob + '\'' +
                ", m_amtRadioBottomBannerIdAdmob='" + m_amtRadioBottomBannerIdAdmob + '\'' +

                ", m_amtLiveTvTopBannerIdFb='" + m_amtLiveTvTopBannerIdFb + '\'' +
                ", m_amtLiveTvBottomBannerIdFb='" + m_amtLiveTvBottomBannerIdFb + '\'' +
                ", m_amtLiveTvBottomLandscapeBannerIdFb='" + m_amtLiveTvBottomLandscapeBannerIdFb + '\'' +
                ", m_amtVodTopBannerIdFb='" + m_amtVodTopBannerIdFb + '\'' +
                ", m_amtVodBottomBannerIdFb='" + m_amtVodBottomBannerIdFb + '\'' +
                ", m_amtVodBottomLandscapeBannerIdFb='" + m_amtVodBottomLandscapeBannerIdFb + '\'' +

                ", m_amtRadioTopBannerIdFb='" + m_amtRadioTopBannerIdFb + '\'' +
                ", m_amtRadioBottomBannerIdFb='" + m_amtRadioBottomBannerIdFb + '\'' +

                ", m_amtLivetvIntAdBack='" + m_amtLivetvIntAdBack + '\'' +
                ", m_amtVodIntAdBack='" + m_amtVodIntAdBack + '\'' +
                ", m_amtradioIntAdBack='" + m_amtradioIntAdBack + '\'' +

                ", m_amtLivetvIntPref='" + m_amtLivetvIntPref + '\'' +
                ", m_amtVodIntPref='" + m_amtVodIntPref + '\'' +
                ", m_amtRadioIntPref='" + m_amtRadioIntPref + '\'' +

                ", m_amtLivetvIntIdAdmob='" + m_amtLivetvIntIdAdmob + '\'' +
                ", m_amtVodIntIdAdmob='" + m_amtVodIntIdAdmob + '\'' +
                ", m_amtRadioIntIdAdmob='" + m_amtRadioIntIdAdmob + '\'' +

                ", m_amtLivetvIntIdFb='" + m_amtLivetvIntIdFb + '\'' +
                ", m_amtVodIntIdFb='" + m_amtVodIntIdFb + '\'' +
                ", m_amtRadioIntIdFb='" + m_amtRadioIntIdFb + '\'' +

                ", m_amtRadioBottomBannerDisplay='" + m_amtRadioBottomBannerDisplay + '\'' +
                ", m_amtRadioTopBannerDisplay='" + m_amtRadioTopBannerDisplay + '\'' +
                ", m_amtVodMidRollTag='" + m_amtVodMidRollTag + '\'' +
                ", m_amtLiveTvMidRollPromoEnd='" + m_amtLiveTvMidRollPromoEnd + '\'' +
                ", m_amtLiveTvInt_Duration='" + m_amtLiveTvInt_Duration + '\'' +
                ", m_amtLiveTvAdBreakMsg='" + m_amtLiveTvAdBreakMsg + '\'' +
                ", m_amtLiveEventPrerollAd='" + m_amtLiveEventPrerollAd + '\'' +
                ", m_amtLiveTvChannelName='" + m_amtLiveTvChannelName + '\'' +
                  ", m_amtLiveTvAutoRotate='" + m_amtLiveTvAutoRotate + '\'' +

                ", m_amtIsComScoreEnabled='" + m_amtIsComScoreEnabled + '\'' +
                ", m_amtComScorePublicId='" + m_amtComScorePublicId + '\'' +
                ", m_amtComScorePublicSecret='" + m_amtComScorePublicSecret + '\'' +
                '}';
    }

    /**
     * Getters with the getm prefix expose the fields whose names start with m rather than m_amt.
     * Each returns the parsed string unchanged, or null if the key was absent.
     */
    public String getmIsVodInterstitialPreRollEnabled() {
        return mIsVodInterstitialPreRollEnabled;
    }

    public String getmIsLiveTvInterstitialPreRollEnabled() {
        return mIsLiveTvInterstitialPreRollEnabled;
    }

    public String getmLiveTvInterstitialPreRollAdmobId() {
        return mLiveTvInterstitialPreRollAdmobId;
    }

    public String getmLiveTvInterstitialPreRollFbId() {
        return mLiveTvInterstitialPreRollFbId;
    }

    public String getmLiveTvInterstitialPreRollPref() {
        return mLiveTvInterstitialPreRollPref;
    }

    public String getmVodInterstitialPreRollAdmobId() {
        return mVodInterstitialPreRollAdmobId;
    }

    public String getmVodInterstitialPreRollFbId() {
        return mVodInterstitialPreRollFbId;
    }

    public String getmVodInterstitialPreRollPref() {
        return mVodInterstitialPreRollPref;
    }

    /**
     * Returns custom_player_banner_ad_fading_interval as text. Integer.parseInt throws
     * NumberFormatException both for null and for a value such as "30.5", so a caller converting
     * it must guard both cases.
     */
    public String getmCustomBannerInterval() {
        return mCustomBannerInterval;
    }

    public String getmCustomVodBannerDelay() {
        return mCustomVodBannerDelay;
    }

    public String getmCustomTvBannerDelay() {
        return mCustomTvBannerDelay;
    }

    public String getmIsCustomVodBannerEnabled() {
        return mIsCustomVodBannerEnabled;
    }

    public String getmIsCustomTvBannerEnabled() {
        return mIsCustomTvBannerEnabled;
    }

    public String getM_amtYoutubeFallbackEnabled() {
        return m_amtYoutubeFallbackEnabled;
    }

    public String getM_amtYoutube2G3GEnabled() {
        return m_amtYoutube2G3GEnabled;
    }

    public String getM_amtGaAnalyticId() {
        return m_amtGaAnalyticId;
    }

    /**
     * Each of the three live TV URL getters returns only its own key. No fallback from the 2g or
     * 3g URL to the plain one happens here, so any such choice must be made by the caller.
     */
    public String getM_amtliveTvUrl() {
        return m_amtliveTvUrl;
    }

    public String getM_amtliveTvUrl3g() {
        return m_amtliveTvUrl3g;
    }

    public String getM_amtliveTvUrl2g() {
        return m_amtliveTvUrl2g;
    }

    public String getM_amtradiourl() {
        return m_amtradiourl;
    }

    public String getM_amtLiveeventurl() {
        return m_amtLiveeventurl;
    }

    public String getM_amtLiveeventtittle() {
        return m_amtLiveeventtittle;
    }

    public String getmYoutubeId() {
        return mYoutubeId;
    }

    /**
     * Overwrites the parsed youtube_id with no check, so null or an empty string is stored exactly
     * as given.
     */
    public void setmYoutubeId(String mYoutubeId) {

        this.mYoutubeId = mYoutubeId;
    }

    public String getmYoutubeStream() {
        return mYoutubeStream;
    }

    public void setmYoutubeStream(String mYoutubeStream) {
        this.mYoutubeStream = mYoutubeStream;
    }

    public String getM_amtLivetvPreRollFbAdId() {
        return m_amtLivetvPreRollFbAdId;
    }

    public String getM_amtLivetvPreRollFbAd() {
        return m_amtLivetvPreRollFbAd;
    }

    public String getM_amtLivetvPreRollAdTag() {
        return m_amtLivetvPreRollAdTag;
    }

    public String getM_amtVodPreRollFbAdId() {
        return m_amtVodPreRollFbAdId;
    }

    public String getM_amtVodPreRollFbAd() {
        return m_amtVodPreRollFbAd;
    }

    public String getM_amtVodPreRollTag() {
        return m_amtVodPreRollTag;
    }

    /**
     * Returns the array itself, not a copy, so writing to an element changes the value that every
     * other holder of this model sees. It is null, not empty, when the key was missing.
     */
    public String[] getM_amtLiveTvPromoVideos() {
        return m_amtLiveTvPromoVideos;
    }

    /**
     * Returns livetv_midroll_adtag as a String[], unlike getM_amtVodMidRollTag, which returns a
     * single String. The same rules on array references and null apply as for
     * getM_amtLiveTvPromoVideos.
     */
    public String[] getM_amtLiveMidRollTag() {
        return m_amtLiveMidRollTag;
    }

    public String getM_amtVodMidRollFbAd() {
        return m_amtVodMidRollFbAd;
    }

    public String getM_amtVodMidRollFbAdId() {
        return m_amtVodMidRollFbAdId;
    }

    public String getM_amtLivetvMidRollFbAdId() {
        return m_amtLivetvMidRollFbAdId;
    }

    public String getM_amtAdbreakPollUrl() {
        return m_amtAdbreakPollUrl;
    }

    public String getM_amtLiveTvToBannerDisplay() {
        return m_amtLiveTvToBannerDisplay;
    }

    public String getM_amtLiveTvBottomannerDisplay() {
        return m_amtLiveTvBottomannerDisplay;
    }

    public String getM_amtLiveTvBottomLandscapeBannerDisplay() {
        return m_amtLiveTvBottomLandscapeBannerDisplay;
    }

    public String getM_amtVodTopBannerDisplay() {
        return m_amtVodTopBannerDisplay;
    }

    public String getM_amtVodBottomBannerDisplay() {
        return m_amtVodBottomBannerDisplay;
    }

    public String getM_amtVodBottomLandscapeBannerDisplay() {
        return m_amtVodBottomLandscapeBannerDisplay;
    }

    public String getM_amtRadioTopBannerDisplay() {
        return m_amtRadioTopBannerDisplay;
    }

    public String getM_amtRadioBottomBannerDisplay() {
        return m_amtRadioBottomBannerDisplay;
    }

    public String getM_amtLiveTvTopBannerPref() {
        return m_amtLiveTvTopBannerPref;
    }

    public String getM_amtLiveTvBottomBannerPref() {
        return m_amtLiveTvBottomBannerPref;
    }

    public String getM_amtLiveTvLandscapeBottomPref() {
        return m_amtLiveTvLandscapeBottomPref;
    }

    public String getM_amtVodTopBannerPref() {
        return m_amtVodTopBannerPref;
    }

    public String getM_amtVodBottomBannerPref() {
        return m_amtVodBottomBannerPref;
    }

    public String getM_amtVodLandscapeBottomPref() {
        return m_amtVodLandscapeBottomPref;
    }

    public String getM_amtRadioTopBannerPref() {
        return m_amtRadioTopBannerPref;
    }

    public String getM_amtRadioBottomBannerPref() {
        return m_amtRadioBottomBannerPref;
    }

    public String getM_amtLiveTvTopBannerIdAdmob() {
        return m_amtLiveTvTopBannerIdAdmob;
    }

    public String getM_amtLiveTvBottomBannerIdAdmob() {
        return m_amtLiveTvBottomBannerIdAdmob;
    }

    public String getM_amtLiveTvBottomLandscapeBannerIdAdmob() {
        return m_amtLiveTvBottomLandscapeBannerIdAdmob;
    }

    public String getM_amtVodTopBannerIdAdmob() {
        return m_amtVodTopBannerIdAdmob;
    }

    public String getM_amtVodBottomBannerIdAdmob() {
        return m_amtVodBottomBannerIdAdmob;
    }

    public String getM_amtVodBottomLandscapeBannerIdAdmob() {
        return m_amtVodBottomLandscapeBannerIdAdmob;
    }

    public String getM_amtRadioTopBannerIdAdmob() {
        return m_amtRadioTopBannerIdAdmob;
    }

    public String getM_amtRadioBottomBannerIdAdmob() {
        return m_amtRadioBottomBannerIdAdmob;
    }

    public String getM_amtLiveTvTopBannerIdFb() {
        return m_amtLiveTvTopBannerIdFb;
    }

    public String getM_amtLiveTvBottomBannerIdFb() {
        return m_amtLiveTvBottomBannerIdFb;
    }

    public String getM_amtLiveTvBottomLandscapeBannerIdFb() {
        return m_amtLiveTvBottomLandscapeBannerIdFb;
    }

    public String getM_amtVodTopBannerIdFb() {
        return m_amtVodTopBannerIdFb;
    }

    public String getM_amtVodBottomBannerIdFb() {
        return m_amtVodBottomBannerIdFb;
    }

    public String getM_amtVodBottomLandscapeBannerIdFb() {
        return m_amtVodBottomLandscapeBannerIdFb;
    }

    public String getM_amtRadioTopBannerIdFb() {
        return m_amtRadioTopBannerIdFb;
    }

    public String getM_amtRadioBottomBannerIdFb() {
        return m_amtRadioBottomBannerIdFb;
    }

    public String getM_amtLivetvIntAdBack() {
        return m_amtLivetvIntAdBack;
    }

    public String getM_amtVodIntAdBack() {
        return m_amtVodIntAdBack;
    }

    public String getM_amtradioIntAdBack() {
        return m_amtradioIntAdBack;
    }

    public String getM_amtLivetvIntPref() {
        return m_amtLivetvIntPref;
    }

    public String getM_amtVodIntPref() {
        return m_amtVodIntPref;
    }

    public String getM_amtRadioIntPref() {
        return m_amtRadioIntPref;
    }

    public String getM_amtLivetvIntIdAdmob() {
        return m_amtLivetvIntIdAdmob;
    }

    public String getM_amtVodIntIdAdmob() {
        return m_amtVodIntIdAdmob;
    }

    public String getM_amtRadioIntIdAdmob() {
        return m_amtRadioIntIdAdmob;
    }

    public String getM_amtLivetvIntIdFb() {
        return m_amtLivetvIntIdFb;
    }

    public String getM_amtVodIntIdFb() {
        return m_amtVodIntIdFb;
    }

    public String getM_amtRadioIntIdFb() {
        return m_amtRadioIntIdFb;
    }

    public String getM_amtLiveMidRollEnable() {
        return m_amtLiveMidRollEnable;
    }

    /**
     * A cast to String succeeds only when the key held a JSON string. A number comes back as a
     * Double and an object as a map, so callers should test with instanceof before casting.
     */
    public Object getM_amtLiveTvMidRolladSchdule() {
        return m_amtLiveTvMidRolladSchdule;
    }


    public String getM_amtVodMidRolladSchdule() {
        return m_amtVodMidRolladSchdule;
    }

    public String getM_amtVodMidRollTag() {
        return m_amtVodMidRollTag;
    }

    public String getM_amtLiveTvMidRollPromoEnd() {
        return m_amtLiveTvMidRollPromoEnd;
    }

    public String getM_amtLiveTvInt_Duration() {
        return m_amtLiveTvInt_Duration;
    }

    public String getM_amtLiveTvAdBreakMsg() {
        return m_amtLiveTvAdBreakMsg;
    }

    /**
     * The getter name spells PreRoll while the field spells Preroll; both refer to the
     * liveevent_preroll_adtag key.
     */
    public String getM_amtLiveEventPreRollAd() {
        return m_amtLiveEventPrerollAd;
    }

    public String getM_amtLiveTvChannelName() {
        return m_amtLiveTvChannelName;
    }

    public String getM_amtLiveTvAutoRotate() {
        return m_amtLiveTvAutoRotate;
    }

    /**
     * The comscore flag is text, so compare it against the exact string the response produces: a
     * JSON true becomes "true" and a JSON 1 becomes "1".
     */
    public String getM_amtIsComScoreEnabled() {
        return m_amtIsComScoreEnabled;
    }

    public String getM_amtComScorePublicId() {
        return m_amtComScorePublicId;
    }

    public String getM_amtComScorePublicSecret() {
        return m_amtComScorePublicSecret;
    }
}
