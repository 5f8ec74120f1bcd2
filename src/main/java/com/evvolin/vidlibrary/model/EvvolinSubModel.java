/*
 * Holds a flat set of settings values as plain fields, each reachable through a matching getter
 * and setter that copies the value in or out with no validation, conversion or defaulting. The
 * values fall into groups by name prefix (radio, livetv, live_event and liveevent, vod,
 * homescreen, morescreen) plus app-wide items such as colour codes, analytics ids, share text,
 * version and update fields. Most values are kept as String, a few as int, and three livetv values
 * as lists. No method reads any field other than its own, so setters may run in any order. The
 * object decides nothing itself; all interpretation of the text is left to whoever reads the
 * getters.
 */
package com.evvolin.vidlibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class structure. Adding, removing or retyping a member changes that id, and instances serialized
 * before such a change then fail to read back with InvalidClassException. No constructor is
 * declared, so the default one leaves every String and List field null and every int field 0 until
 * a setter runs.
 */
public class EvvolinSubModel implements Serializable{
    private String search_api;
    /**
     * Two independent colour values share a declaration; each has its own getter and setter, and
     * no format is checked, so any text passed in is kept as is.
     */
    private String color_code, status_color_code;
    private String category_details;
    private String live_event_url;
    private String radio_url;
    /**
     * Three separate stream values declared together. The class never falls back from one to
     * another, so a reader that finds livetv_url_2g or livetv_url_3g null must pick its own
     * substitute.
     */
    private String livetv_url, livetv_url_2g, livetv_url_3g;
    private String live_event_api;
    private String live_event_title;
    private String livetv_title;
    private String youtube_id;
    private String livetv_display;
    private String live_auto_rotate;
    /**
     * Analytics and publisher values share a line. comscore_pub_secret is ordinary text like the
     * rest and goes with the object whenever it is serialized.
     */
    private String ga_analytics_id, comscore_pub_id, comscore_pub_secret;
    private String mediation_app_id;

    /**
     * Radio interstitial settings: one id per ad-source name (admob, fb, mediation) plus
     * preference and back strings. Nothing in this class picks an id or reads the preference; that
     * choice is made by the code reading these getters.
     */
    private String radio_interstitial_id_admob, radio_interstitial_id_fb, radio_interstitial_id_mediation, radio_interstitial_preference, radio_interstitial_back;
    /**
     * The top and bottom radio banners each repeat the pattern display, three ids, preference.
     * display is a String rather than a boolean, so any on/off meaning comes from how the reader
     * compares the text, and null is a third state distinct from any text.
     */
    private String radio_top_banner_display;
    private String radio_top_banner_id_admob;
    private String radio_top_banner_id_fb;
    private String radio_top_banner_id_mediation;
    private String radio_top_banner_preference;
    private String radio_bottom_banner_display;
    private String radio_bottom_banner_id_admob;
    private String radio_bottom_banner_id_fb;
    private String radio_bottom_banner_id_mediation;
    private String radio_bottom_banner_preference;

    /**
     * Livetv interstitial settings, laid out the same way as the radio interstitial group on the
     * earlier line.
     */
    private String livetv_interstitial_id_admob, livetv_interstitial_id_fb, livetv_interstitial_id_mediation, livetv_interstitial_preference, livetv_interstitial_back;
    /**
     * Preroll interstitial values for livetv. The ids are declared in the order fb, admob,
     * preference, mediation, unlike the admob, fb, mediation order used elsewhere; the order has
     * no effect on behaviour, since each is a separate field.
     */
    private String livetv_interstitial_preroll, livetv_preroll_interstitial_id_fb, livetv_preroll_interstitial_id_admob, livetv_preroll_interstitial_preference,livetv_preroll_interstitial_id_mediation;
    private String livetv_top_banner_display;
    private String livetv_top_banner_id_admob;
    private String livetv_top_banner_id_fb;
    private String livetv_top_banner_id_mediation;
    private String livetv_top_banner_preference;
    private String livetv_bottom_banner_display;
    private String livetv_bottom_banner_id_admob;
    private String livetv_bottom_banner_id_fb;
    private String livetv_bottom_banner_id_mediation;
    private String livetv_bottom_banner_preference;
    /**
     * The landscape banner group uses the same five-field pattern as the top and bottom banners,
     * with bottom_landscape in every name of this livetv set.
     */
    private String livetv_bottom_landscape_banner_display;
    private String livetv_bottom_landscape_banner_id_admob;
    private String livetv_bottom_landscape_banner_id_fb;
    private String livetv_bottom_landscape_banner_id_mediation;
    private String livetv_bottom_landscape_banner_preference;
    /**
     * A pair of token values kept as plain text; this class does not call livetv_token_auth_api or
     * use the token in any way.
     */
    private String livetv_token_auth;
    private String livetv_token_auth_api;
    private String livetv_custom_player_banner_ad;
    private String livetv_midroll_enabled;
    /**
     * Both interval values are stored as String, so a reader must parse them; Integer.parseInt,
     * for example, throws NumberFormatException on null or on text that is not a whole number.
     * custom_player_banner_ad_fading_interval has no livetv_ prefix even though it is declared
     * here.
     */
    private String livetv_custom_player_banner_interval, custom_player_banner_ad_fading_interval;
    private String livetv_preroll_adtag;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so changes made through either side show in this object. A never-set value is null, which
     * differs from an empty list.
     */
    private List<String> livetv_promo_videos;
    /**
     * Held as a list of strings for livetv, while the matching vod value further down is a single
     * String.
     */
    private List<String> livetv_midroll_adtag;
    /**
     * Nested list of Double values held exactly as given: for example [[30.0, 60.0], [300.0]]
     * stays two inner lists of sizes 2 and 1. Nothing here checks inner sizes or ordering, or
     * relates the outer length to any other field.
     */
    private List<List<Double>> livetv_midroll_adschedule;
    private String livetv_midroll_on_promo_end;
    private String livetv_preroll_rewardedvideo_id_mediation;



    /**
     * Spelled liveevent_ with no underscore, unlike live_event_url, live_event_api and
     * live_event_title; a search for one spelling misses the other.
     */
    private String liveevent_preroll_adtag;
    /**
     * An int, so when never set it reads as 0, which a reader cannot tell apart from an explicit
     * 0. The value is shared across content types rather than carrying a livetv_ or vod_ prefix.
     */
    private int preroll_adtag_timeout;


    private String vod_interstitial_id_admob;
    private String vod_interstitial_id_fb;
    private String vod_interstitial_id_mediation;
    private String vod_interstitial_preference;
    private String vod_interstitial_back;
    /**
     * Int field that stays 0 when not set. The name is spelled interstital, and its getter and
     * setter use the same spelling.
     */
    private int videoplay_duration_for_interstital;
    /**
     * VOD preroll interstitial values mirroring the livetv preroll line, including its fb, admob,
     * preference, mediation declaration order.
     */
    private String vod_interstitial_preroll, vod_preroll_interstitial_id_fb, vod_preroll_interstitial_id_admob, vod_preroll_interstitial_preference,vod_preroll_interstitial_id_mediation;
    private String vod_top_banner_display;
    private String vod_top_banner_id_admob;
    private String vod_top_banner_id_fb;
    private String vod_top_banner_id_mediation;
    private String vod_top_banner_preference;
    private String vod_bottom_banner_display;
    private String vod_bottom_banner_id_admob;
    private String vod_bottom_banner_id_fb;
    private String vod_bottom_banner_id_mediation;
    private String vod_bottom_banner_preference;
    /**
     * The display field is named vod_bottom_landscape_banner_display, but the id and preference
     * fields of this group drop bottom_ (vod_landscape_banner_*), so both spellings belong to one
     * group.
     */
    private String vod_bottom_landscape_banner_display;
    private String vod_landscape_banner_id_admob;
    private String vod_landscape_banner_id_fb;
    private String vod_landscape_banner_id_mediation;
    private String vod_landscape_banner_preference;
    private String vod_custom_player_banner_ad;
    private String vod_custom_player_banner_interval;
    private String vod_preroll_adtag;
    /**
     * Int version value; 0 means it was never set, and any comparison against the running app's
     * version happens in the reader.
     */
    private int app_version;
    private String vod_midroll_adtag;
    /**
     * A single int for vod, while the livetv schedule is a nested list of Double, so the two
     * schedules cannot be handled by the same reader code.
     */
    private int vod_midroll_adschedule;
    /**
     * Stored verbatim; no placeholder substitution or URL building is done in this class.
     */
    private String notification_vod_url_template;
    private String app_share_text;
    private String adbreak_poll_url;
    private String adbreak_message;
    /**
     * The homescreen banner group has display, admob and fb ids and preference but no mediation
     * id, unlike the radio, livetv and vod banner groups.
     */
    private String homescreen_banner_display;
    private String homescreen_banner_id_admob;
    private String homescreen_banner_id_fb;
    private String homescreen_banner_preference;
    /**
     * Morescreen has only a display value with no ids or preference stored alongside it.
     */
    private String morescreen_banner_display;
    private String channel_name;
    private String privacy_policy_url;
    private String vod_preroll_rewardedvideo_id_mediation;


    /**
     * Kept as String even though the name mentions days, so a numeric reading needs parsing by the
     * caller and fails on null or non-numeric text.
     */
    private String enable_notification_message_mi_days;
    /**
     * force_update, error_message, comscore and youtube_streaming are all plain text; any yes/no
     * meaning depends on the text a reader compares against.
     */
    private String force_update;
    private String error_message;
    private String comscore;
    private String youtube_streaming;

    /**
     * Every getter here returns its field directly with no default substitution, so a value never
     * set comes back as null, or 0 for the int getters.
     */
    public String getRadio_interstitial_back() {
        return radio_interstitial_back;
    }

    public String getRadio_interstitial_id_admob() {
        return radio_interstitial_id_admob;
    }

    public String getRadio_interstitial_id_fb() {
        return radio_interstitial_id_fb;
    }

    public String getRadio_interstitial_id_mediation() {
        return radio_interstitial_id_mediation;
    }

    public String getRadio_interstitial_preference() {
        return radio_interstitial_preference;
    }

    public String getRadio_top_banner_display() {
        return radio_top_banner_display;
    }

    public String getRadio_top_banner_id_admob() {
        return radio_top_banner_id_admob;
    }

    public String getRadio_top_banner_id_fb() {
        return radio_top_banner_id_fb;
    }

    public String getRadio_top_banner_id_mediation() {
        return radio_top_banner_id_mediation;
    }

    public String getRadio_top_banner_preference() {
        return radio_top_banner_preference;
    }

    public String getRadio_bottom_banner_display() {
        return radio_bottom_banner_display;
    }

    public String getRadio_bottom_banner_id_admob() {
        return radio_bottom_banner_id_admob;
    }

    public String getRadio_bottom_banner_id_fb() {
        return radio_bottom_banner_id_fb;
    }

    public String getRadio_bottom_banner_id_mediation() {
        return radio_bottom_banner_id_mediation;
    }

    public String getRadio_bottom_banner_preference() {
        return radio_bottom_banner_preference;
    }

    public String getLivetv_interstitial_back() {
        return livetv_interstitial_back;
    }

    public String getLivetv_interstitial_id_admob() {
        return livetv_interstitial_id_admob;
    }

    public String getLivetv_interstitial_id_fb() {
        return livetv_interstitial_id_fb;
    }

    public String getLivetv_interstitial_id_mediation() {
        return livetv_interstitial_id_mediation;
    }

    public String getLivetv_interstitial_preference() {
        return livetv_interstitial_preference;
    }

    /**
     * Returns the livetv preroll value as text; it is separate from the three livetv preroll id
     * getters that follow and is not combined with them.
     */
    public String getLivetv_interstitial_preroll() {
        return livetv_interstitial_preroll;
    }

    public String getLivetv_preroll_interstitial_id_fb() {
        return livetv_preroll_interstitial_id_fb;
    }

    public String getLivetv_preroll_interstitial_id_admob() {
        return livetv_preroll_interstitial_id_admob;
    }

    public String getLivetv_preroll_interstitial_preference() {
        return livetv_preroll_interstitial_preference;
    }

    public String getLivetv_preroll_interstitial_id_mediation() {
        return livetv_preroll_interstitial_id_mediation;
    }

    public String getLivetv_top_banner_display() {
        return livetv_top_banner_display;
    }

    public String getLivetv_top_banner_id_admob() {
        return livetv_top_banner_id_admob;
    }

    public String getLivetv_top_banner_id_fb() {
        return livetv_top_banner_id_fb;
    }

    public String getLivetv_top_banner_id_mediation() {
        return livetv_top_banner_id_mediation;
    }

    public String getLivetv_top_banner_preference() {
        return livetv_top_banner_preference;
    }

    public String getLivetv_bottom_banner_display() {
        return livetv_bottom_banner_display;
    }

    public String getLivetv_bottom_banner_id_admob() {
        return livetv_bottom_banner_id_admob;
    }

    public String getLivetv_bottom_banner_id_fb() {
        return livetv_bottom_banner_id_fb;
    }

    public String getLivetv_bottom_banner_id_mediation() {
        return livetv_bottom_banner_id_mediation;
    }

    public String getLivetv_bottom_banner_preference() {
        return livetv_bottom_banner_preference;
    }

    public String getLivetv_bottom_landscape_banner_display() {
        return livetv_bottom_landscape_banner_display;
    }

    public String getLivetv_bottom_landscape_banner_id_admob() {
        return livetv_bottom_landscape_banner_id_admob;
    }

    public String getLivetv_bottom_landscape_banner_id_fb() {
        return livetv_bottom_landscape_banner_id_fb;
    }

    public String getLivetv_bottom_landscape_banner_id_mediation() {
        return livetv_bottom_landscape_banner_id_mediation;
    }

    public String getLivetv_bottom_landscape_banner_preference() {
        return livetv_bottom_landscape_banner_preference;
    }

    /**
     * Returns the token value exactly as set; no request to livetv_token_auth_api is made here.
     */
    public String getLivetv_token_auth() {
        return livetv_token_auth;
    }

    public String getLivetv_token_auth_api() {
        return livetv_token_auth_api;
    }

    public String getLivetv_custom_player_banner_ad() {
        return livetv_custom_player_banner_ad;
    }

    public String getLivetv_midroll_enabled() {
        return livetv_midroll_enabled;
    }

    /**
     * Returns raw text; the caller must turn it into a number before using it as an interval.
     */
    public String getLivetv_custom_player_banner_interval() {
        return livetv_custom_player_banner_interval;
    }

    public String getLivetv_preroll_adtag() {
        return livetv_preroll_adtag;
    }

    /**
     * Primitive int, so there is no null case: an absent value reads as 0.
     */
    public int getPreroll_adtag_timeout() {
        return preroll_adtag_timeout;
    }

    public String getLiveevent_preroll_adtag() {
        return liveevent_preroll_adtag;
    }

    public String getVod_interstitial_id_admob() {
        return vod_interstitial_id_admob;
    }

    public String getVod_interstitial_id_fb() {
        return vod_interstitial_id_fb;
    }

    public String getVod_interstitial_id_mediation() {
        return vod_interstitial_id_mediation;
    }

    public String getVod_interstitial_preference() {
        return vod_interstitial_preference;
    }

    public String getVod_interstitial_back() {
        return vod_interstitial_back;
    }

    /**
     * Primitive int returning 0 when never set.
     */
    public int getVideoplay_duration_for_interstital() {
        return videoplay_duration_for_interstital;
    }

    public String getVod_interstitial_preroll() {
        return vod_interstitial_preroll;
    }

    public String getVod_preroll_interstitial_id_fb() {
        return vod_preroll_interstitial_id_fb;
    }

    public String getVod_preroll_interstitial_id_admob() {
        return vod_preroll_interstitial_id_admob;
    }

    public String getVod_preroll_interstitial_preference() {
        return vod_preroll_interstitial_preference;
    }

    public String getVod_preroll_interstitial_id_mediation() {
        return vod_preroll_interstitial_id_mediation;
    }

    public String getVod_top_banner_display() {
        return vod_top_banner_display;
    }

    public String getVod_top_banner_id_admob() {
        return vod_top_banner_id_admob;
    }

    public String getVod_top_banner_id_fb() {
        return vod_top_banner_id_fb;
    }

    public String getVod_top_banner_id_mediation() {
        return vod_top_banner_id_mediation;
    }

    public String getVod_top_banner_preference() {
        return vod_top_banner_preference;
    }

    public String getVod_bottom_banner_display() {
        return vod_bottom_banner_display;
    }

    public String getVod_bottom_banner_id_admob() {
        return vod_bottom_banner_id_admob;
    }

    public String getVod_bottom_banner_id_fb() {
        return vod_bottom_banner_id_fb;
    }

    public String getVod_bottom_banner_id_mediation() {
        return vod_bottom_banner_id_mediation;
    }

    public String getVod_bottom_banner_preference() {
        return vod_bottom_banner_preference;
    }

    /**
     * Pairs with the vod_landscape_banner_* getters that follow despite the extra bottom_ in its
     * name.
     */
    public String getVod_bottom_landscape_banner_display() {
        return vod_bottom_landscape_banner_display;
    }

    public String getVod_landscape_banner_id_admob() {
        return vod_landscape_banner_id_admob;
    }

    public String getVod_landscape_banner_id_fb() {
        return vod_landscape_banner_id_fb;
    }

    public String getVod_landscape_banner_id_mediation() {
        return vod_landscape_banner_id_mediation;
    }

    public String getVod_landscape_banner_preference() {
        return vod_landscape_banner_preference;
    }

    public String getVod_custom_player_banner_ad() {
        return vod_custom_player_banner_ad;
    }

    public String getVod_custom_player_banner_interval() {
        return vod_custom_player_banner_interval;
    }

    public String getVod_preroll_adtag() {
        return vod_preroll_adtag;
    }

    /**
     * Returns 0 when no version was ever set.
     */
    public int getApp_version() {
        return app_version;
    }

    public String getVod_midroll_adtag() {
        return vod_midroll_adtag;
    }

    /**
     * Returns a single int, unlike getLivetv_midroll_adschedule, which returns nested lists.
     */
    public int getVod_midroll_adschedule() {
        return vod_midroll_adschedule;
    }

    /**
     * Returns the template text unchanged; filling it in is left to the caller.
     */
    public String getNotification_vod_url_template() {
        return notification_vod_url_template;
    }

    public String getApp_share_text() {
        return app_share_text;
    }

    public String getAdbreak_poll_url() {
        return adbreak_poll_url;
    }

    public String getAdbreak_message() {
        return adbreak_message;
    }

    public String getHomescreen_banner_display() {
        return homescreen_banner_display;
    }

    public String getHomescreen_banner_id_admob() {
        return homescreen_banner_id_admob;
    }

    public String getHomescreen_banner_id_fb() {
        return homescreen_banner_id_fb;
    }

    public String getHomescreen_banner_preference() {
        return homescreen_banner_preference;
    }

    public String getMorescreen_banner_display() {
        return morescreen_banner_display;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getPrivacy_policy_url() {
        return privacy_policy_url;
    }

    public String getVod_preroll_rewardedvideo_id_mediation() {
        return vod_preroll_rewardedvideo_id_mediation;
    }



    /**
     * Returns text, not a number; the caller parses it.
     */
    public String getEnable_notification_message_mi_days() {
        return enable_notification_message_mi_days;
    }

    /**
     * Returns text; no comparison or decision about updating is made here.
     */
    public String getForce_update() {
        return force_update;
    }

    public String getError_message() {
        return error_message;
    }

    public String getComscore() {
        return comscore;
    }

    public String getYoutube_streaming() {
        return youtube_streaming;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes what later calls see.
     */
    public List<String> getLivetv_promo_videos() {
        return livetv_promo_videos;
    }

    /**
     * Same shared-reference behaviour as getLivetv_promo_videos.
     */
    public List<String> getLivetv_midroll_adtag() {
        return livetv_midroll_adtag;
    }

    /**
     * Returns the stored nested list; its inner lists are shared too, so editing one inner list
     * changes this object's schedule.
     */
    public List<List<Double>> getLivetv_midroll_adschedule() {
        return livetv_midroll_adschedule;
    }

    public String getLivetv_midroll_on_promo_end() {
        return livetv_midroll_on_promo_end;
    }

    public String getLivetv_preroll_rewardedvideo_id_mediation() {
        return livetv_preroll_rewardedvideo_id_mediation;
    }

    /**
     * Raw text interval, same parsing need as getLivetv_custom_player_banner_interval.
     */
    public String getCustom_player_banner_ad_fading_interval() {
        return custom_player_banner_ad_fading_interval;
    }

    public String getLive_auto_rotate() {
        return live_auto_rotate;
    }

    /**
     * Returns only the 3g value; there is no fallback to livetv_url when it is null.
     */
    public String getLivetv_url_3g() {
        return livetv_url_3g;
    }

    /**
     * Returns only the 2g value, again with no fallback.
     */
    public String getLivetv_url_2g() {
        return livetv_url_2g;
    }

    public String getRadio_url() {
        return radio_url;
    }

    public String getLivetv_display() {
        return livetv_display;
    }

    public String getMediation_app_id() {
        return mediation_app_id;
    }

    public String getLivetv_title() {
        return livetv_title;
    }

    public String getLive_event_title() {
        return live_event_title;
    }



    public String getYoutube_id() {
        return youtube_id;
    }

    public String getLive_event_url() {
        return live_event_url;
    }

    public String getColor_code() {
        return color_code;
    }

    public String getStatus_color_code() {
        return status_color_code;
    }

    public String getCategory_details() {
        return category_details;
    }

    public String getLivetv_url() {
        return livetv_url;
    }

    public String getLive_event_api() {
        return live_event_api;
    }

    public String getComscore_pub_id() {
        return comscore_pub_id;
    }

    public String getComscore_pub_secret() {
        return comscore_pub_secret;
    }

    public String getGa_analytics_id() {
        return ga_analytics_id;
    }

    /**
     * Last getter; the setters below assign fields in a different order from both the declarations
     * and the getters.
     */
    public String getSearch_api() {
        return search_api;
    }

    /**
     * Every setter here is a single assignment with no checks: passing null clears the value, and
     * setting the same value twice just overwrites it.
     */
    public void setSearch_api(String search_api) {
        this.search_api = search_api;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public void setStatus_color_code(String status_color_code) {
        this.status_color_code = status_color_code;
    }

    public void setCategory_details(String category_details) {
        this.category_details = category_details;
    }

    public void setLive_event_url(String live_event_url) {
        this.live_event_url = live_event_url;
    }

    public void setLivetv_url(String livetv_url) {
        this.livetv_url = livetv_url;
    }

    public void setLive_event_api(String live_event_api) {
        this.live_event_api = live_event_api;
    }

    public void setGa_analytics_id(String ga_analytics_id) {
        this.ga_analytics_id = ga_analytics_id;
    }

    public void setComscore_pub_id(String comscore_pub_id) {
        this.comscore_pub_id = comscore_pub_id;
    }

    /**
     * Stores the secret as ordinary text, with nothing hiding it from serialization or logging.
     */
    public void setComscore_pub_secret(String comscore_pub_secret) {
        this.comscore_pub_secret = comscore_pub_secret;
    }


    /**
     * Radio setters follow, one per radio field.
     */
    public void setRadio_interstitial_back(String radio_interstitial_back) {
        this.radio_interstitial_back = radio_interstitial_back;
    }

    public void setRadio_interstitial_id_admob(String radio_interstitial_id_admob) {
        this.radio_interstitial_id_admob = radio_interstitial_id_admob;
    }

    public void setRadio_interstitial_id_fb(String radio_interstitial_id_fb) {
        this.radio_interstitial_id_fb = radio_interstitial_id_fb;
    }

    public void setRadio_interstitial_id_mediation(String radio_interstitial_id_mediation) {
        this.radio_interstitial_id_mediation = radio_interstitial_id_mediation;
    }

    public void setRadio_interstitial_preference(String radio_interstitial_preference) {
        this.radio_interstitial_preference = radio_interstitial_preference;
    }

    public void setRadio_top_banner_display(String radio_top_banner_display) {
        this.radio_top_banner_display = radio_top_banner_display;
    }

    public void setRadio_top_banner_id_admob(String radio_top_banner_id_admob) {
        this.radio_top_banner_id_admob = radio_top_banner_id_admob;
    }

    public void setRadio_top_banner_id_fb(String radio_top_banner_id_fb) {
        this.radio_top_banner_id_fb = radio_top_banner_id_fb;
    }

    public void setRadio_top_banner_id_mediation(String radio_top_banner_id_mediation) {
        this.radio_top_banner_id_mediation = radio_top_banner_id_mediation;
    }

    public void setRadio_top_banner_preference(String radio_top_banner_preference) {
        this.radio_top_banner_preference = radio_top_banner_preference;
    }

    public void setRadio_bottom_banner_display(String radio_bottom_banner_display) {
        this.radio_bottom_banner_display = radio_bottom_banner_display;
    }

    public void setRadio_bottom_banner_id_admob(String radio_bottom_banner_id_admob) {
        this.radio_bottom_banner_id_admob = radio_bottom_banner_id_admob;
    }

    public void setRadio_bottom_banner_id_fb(String radio_bottom_banner_id_fb) {
        this.radio_bottom_banner_id_fb = radio_bottom_banner_id_fb;
    }

    public void setRadio_bottom_banner_id_mediation(String radio_bottom_banner_id_mediation) {
        this.radio_bottom_banner_id_mediation = radio_bottom_banner_id_mediation;
    }

    public void setRadio_bottom_banner_preference(String radio_bottom_banner_preference) {
        this.radio_bottom_banner_preference = radio_bottom_banner_preference;
    }



    /**
     * Livetv setters follow; each touches only its own field, so a partial update leaves the rest
     * of the group unchanged.
     */
    public void setLivetv_interstitial_back(String livetv_interstitial_back) {
        this.livetv_interstitial_back = livetv_interstitial_back;
    }

    public void setLivetv_interstitial_id_admob(String livetv_interstitial_id_admob) {
        this.livetv_interstitial_id_admob = livetv_interstitial_id_admob;
    }

    public void setLivetv_interstitial_id_fb(String livetv_interstitial_id_fb) {
        this.livetv_interstitial_id_fb = livetv_interstitial_id_fb;
    }

    public void setLivetv_interstitial_id_mediation(String livetv_interstitial_id_mediation) {
        this.livetv_interstitial_id_mediation = livetv_interstitial_id_mediation;
    }

    public void setLivetv_interstitial_preference(String livetv_interstitial_preference) {
        this.livetv_interstitial_preference = livetv_interstitial_preference;
    }

    public void setLivetv_interstitial_preroll(String livetv_interstitial_preroll) {
        this.livetv_interstitial_preroll = livetv_interstitial_preroll;
    }

    public void setLivetv_preroll_interstitial_id_fb(String livetv_preroll_interstitial_id_fb) {
        this.livetv_preroll_interstitial_id_fb = livetv_preroll_interstitial_id_fb;
    }

    public void setLivetv_preroll_interstitial_id_admob(String livetv_preroll_interstitial_id_admob) {
        this.livetv_preroll_interstitial_id_admob = livetv_preroll_interstitial_id_admob;
    }

    public void setLivetv_preroll_interstitial_preference(String livetv_preroll_interstitial_preference) {
        this.livetv_preroll_interstitial_preference = livetv_preroll_interstitial_preference;
    }

    public void setLivetv_preroll_interstitial_id_mediation(String livetv_preroll_interstitial_id_mediation) {
        this.livetv_preroll_interstitial_id_mediation = livetv_preroll_interstitial_id_mediation;
    }

    public void setLivetv_top_banner_display(String livetv_top_banner_display) {
        this.livetv_top_banner_display = livetv_top_banner_display;
    }

    public void setLivetv_top_banner_id_admob(String livetv_top_banner_id_admob) {
        this.livetv_top_banner_id_admob = livetv_top_banner_id_admob;
    }

    public void setLivetv_top_banner_id_fb(String livetv_top_banner_id_fb) {
        this.livetv_top_banner_id_fb = livetv_top_banner_id_fb;
    }

    public void setLivetv_top_banner_id_mediation(String livetv_top_banner_id_mediation) {
        this.livetv_top_banner_id_mediation = livetv_top_banner_id_mediation;
    }

    public void setLivetv_top_banner_preference(String livetv_top_banner_preference) {
        this.livetv_top_banner_preference = livetv_top_banner_preference;
    }

    public void setLivetv_bottom_banner_display(String livetv_bottom_banner_display) {
        this.livetv_bottom_banner_display = livetv_bottom_banner_display;
    }

    public void setLivetv_bottom_banner_id_admob(String livetv_bottom_banner_id_admob) {
        this.livetv_bottom_banner_id_admob = livetv_bottom_banner_id_admob;
    }

    public void setLivetv_bottom_banner_id_fb(String livetv_bottom_banner_id_fb) {
        this.livetv_bottom_banner_id_fb = livetv_bottom_banner_id_fb;
    }

    public void setLivetv_bottom_banner_id_mediation(String livetv_bottom_banner_id_mediation) {
        this.livetv_bottom_banner_id_mediation = livetv_bottom_banner_id_mediation;
    }

    public void setLivetv_bottom_banner_preference(String livetv_bottom_banner_preference) {
        this.livetv_bottom_banner_preference = livetv_bottom_banner_preference;
    }

    public void setLivetv_bottom_landscape_banner_display(String livetv_bottom_landscape_banner_display) {
        this.livetv_bottom_landscape_banner_display = livetv_bottom_landscape_banner_display;
    }

    public void setLivetv_bottom_landscape_banner_id_admob(String livetv_bottom_landscape_banner_id_admob) {
        this.livetv_bottom_landscape_banner_id_admob = livetv_bottom_landscape_banner_id_admob;
    }

    public void setLivetv_bottom_landscape_banner_id_fb(String livetv_bottom_landscape_banner_id_fb) {
        this.livetv_bottom_landscape_banner_id_fb = livetv_bottom_landscape_banner_id_fb;
    }

    public void setLivetv_bottom_landscape_banner_id_mediation(String livetv_bottom_landscape_banner_id_mediation) {
        this.livetv_bottom_landscape_banner_id_mediation = livetv_bottom_landscape_banner_id_mediation;
    }

    public void setLivetv_bottom_landscape_banner_preference(String livetv_bottom_landscape_banner_preference) {
        this.livetv_bottom_landscape_banner_preference = livetv_bottom_landscape_banner_preference;
    }

    public void setLivetv_token_auth(String livetv_token_auth) {
        this.livetv_token_auth = livetv_token_auth;
    }

    public void setLivetv_token_auth_api(String livetv_token_auth_api) {
        this.livetv_token_auth_api = livetv_token_auth_api;
    }

    public void setLivetv_custom_player_banner_ad(String livetv_custom_player_banner_ad) {
        this.livetv_custom_player_banner_ad = livetv_custom_player_banner_ad;
    }

    public void setLivetv_midroll_enabled(String livetv_midroll_enabled) {
        this.livetv_midroll_enabled = livetv_midroll_enabled;
    }

    /**
     * Accepts any text, including non-numeric text, which surfaces only when a reader parses it.
     */
    public void setLivetv_custom_player_banner_interval(String livetv_custom_player_banner_interval) {
        this.livetv_custom_player_banner_interval = livetv_custom_player_banner_interval;
    }

    public void setLivetv_preroll_adtag(String livetv_preroll_adtag) {
        this.livetv_preroll_adtag = livetv_preroll_adtag;
    }

    /**
     * Accepts any int, including negative values and 0, without checking.
     */
    public void setPreroll_adtag_timeout(int preroll_adtag_timeout) {
        this.preroll_adtag_timeout = preroll_adtag_timeout;
    }

    public void setLiveevent_preroll_adtag(String liveevent_preroll_adtag) {
        this.liveevent_preroll_adtag = liveevent_preroll_adtag;
    }

    public void setVod_interstitial_id_admob(String vod_interstitial_id_admob) {
        this.vod_interstitial_id_admob = vod_interstitial_id_admob;
    }

    public void setVod_interstitial_id_fb(String vod_interstitial_id_fb) {
        this.vod_interstitial_id_fb = vod_interstitial_id_fb;
    }

    public void setVod_interstitial_id_mediation(String vod_interstitial_id_mediation) {
        this.vod_interstitial_id_mediation = vod_interstitial_id_mediation;
    }

    public void setVod_interstitial_preference(String vod_interstitial_preference) {
        this.vod_interstitial_preference = vod_interstitial_preference;
    }

    public void setVod_interstitial_back(String vod_interstitial_back) {
        this.vod_interstitial_back = vod_interstitial_back;
    }

    /**
     * Accepts any int without a range check.
     */
    public void setVideoplay_duration_for_interstital(int videoplay_duration_for_interstital) {
        this.videoplay_duration_for_interstital = videoplay_duration_for_interstital;
    }

    public void setVod_interstitial_preroll(String vod_interstitial_preroll) {
        this.vod_interstitial_preroll = vod_interstitial_preroll;
    }

    public void setVod_preroll_interstitial_id_fb(String vod_preroll_interstitial_id_fb) {
        this.vod_preroll_interstitial_id_fb = vod_preroll_interstitial_id_fb;
    }

    public void setVod_preroll_interstitial_id_admob(String vod_preroll_interstitial_id_admob) {
        this.vod_preroll_interstitial_id_admob = vod_preroll_interstitial_id_admob;
    }

    public void setVod_preroll_interstitial_preference(String vod_preroll_interstitial_preference) {
        this.vod_preroll_interstitial_preference = vod_preroll_interstitial_preference;
    }

    public void setVod_preroll_interstitial_id_mediation(String vod_preroll_interstitial_id_mediation) {
        this.vod_preroll_interstitial_id_mediation = vod_preroll_interstitial_id_mediation;
    }

    public void setVod_top_banner_display(String vod_top_banner_display) {
        this.vod_top_banner_display = vod_top_banner_display;
    }

    public void setVod_top_banner_id_admob(String vod_top_banner_id_admob) {
        this.vod_top_banner_id_admob = vod_top_banner_id_admob;
    }

    public void setVod_top_banner_id_fb(String vod_top_banner_id_fb) {
        this.vod_top_banner_id_fb = vod_top_banner_id_fb;
    }

    public void setVod_top_banner_id_mediation(String vod_top_banner_id_mediation) {
        this.vod_top_banner_id_mediation = vod_top_banner_id_mediation;
    }

    public void setVod_top_banner_preference(String vod_top_banner_preference) {
        this.vod_top_banner_preference = vod_top_banner_preference;
    }

    public void setVod_bottom_banner_display(String vod_bottom_banner_display) {
        this.vod_bottom_banner_display = vod_bottom_banner_display;
    }

    public void setVod_bottom_banner_id_admob(String vod_bottom_banner_id_admob) {
        this.vod_bottom_banner_id_admob = vod_bottom_banner_id_admob;
    }

    public void setVod_bottom_banner_id_fb(String vod_bottom_banner_id_fb) {
        this.vod_bottom_banner_id_fb = vod_bottom_banner_id_fb;
    }

    public void setVod_bottom_banner_id_mediation(String vod_bottom_banner_id_mediation) {
        this.vod_bottom_banner_id_mediation = vod_bottom_banner_id_mediation;
    }

    public void setVod_bottom_banner_preference(String vod_bottom_banner_preference) {
        this.vod_bottom_banner_preference = vod_bottom_banner_preference;
    }

    /**
     * Sets the display value of the group whose ids use the vod_landscape_banner_ prefix.
     */
    public void setVod_bottom_landscape_banner_display(String vod_bottom_landscape_banner_display) {
        this.vod_bottom_landscape_banner_display = vod_bottom_landscape_banner_display;
    }

    public void setVod_landscape_banner_id_admob(String vod_landscape_banner_id_admob) {
        this.vod_landscape_banner_id_admob = vod_landscape_banner_id_admob;
    }

    public void setVod_landscape_banner_id_fb(String vod_landscape_banner_id_fb) {
        this.vod_landscape_banner_id_fb = vod_landscape_banner_id_fb;
    }

    public void setVod_landscape_banner_id_mediation(String vod_landscape_banner_id_mediation) {
        this.vod_landscape_banner_id_mediation = vod_landscape_banner_id_mediation;
    }

    public void setVod_landscape_banner_preference(String vod_landscape_banner_preference) {
        this.vod_landscape_banner_preference = vod_landscape_banner_preference;
    }

    public void setVod_custom_player_banner_ad(String vod_custom_player_banner_ad) {
        this.vod_custom_player_banner_ad = vod_custom_player_banner_ad;
    }

    public void setVod_custom_player_banner_interval(String vod_custom_player_banner_interval) {
        this.vod_custom_player_banner_interval = vod_custom_player_banner_interval;
    }

    public void setVod_preroll_adtag(String vod_preroll_adtag) {
        this.vod_preroll_adtag = vod_preroll_adtag;
    }

    /**
     * Accepts any int; 0 is indistinguishable from unset.
     */
    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public void setVod_midroll_adtag(String vod_midroll_adtag) {
        this.vod_midroll_adtag = vod_midroll_adtag;
    }

    /**
     * Accepts any int, with no relation checked against vod_midroll_adtag.
     */
    public void setVod_midroll_adschedule(int vod_midroll_adschedule) {
        this.vod_midroll_adschedule = vod_midroll_adschedule;
    }

    public void setNotification_vod_url_template(String notification_vod_url_template) {
        this.notification_vod_url_template = notification_vod_url_template;
    }

    public void setApp_share_text(String app_share_text) {
        this.app_share_text = app_share_text;
    }

    public void setAdbreak_poll_url(String adbreak_poll_url) {
        this.adbreak_poll_url = adbreak_poll_url;
    }

    public void setAdbreak_message(String adbreak_message) {
        this.adbreak_message = adbreak_message;
    }

    public void setHomescreen_banner_display(String homescreen_banner_display) {
        this.homescreen_banner_display = homescreen_banner_display;
    }

    public void setHomescreen_banner_id_admob(String homescreen_banner_id_admob) {
        this.homescreen_banner_id_admob = homescreen_banner_id_admob;
    }

    public void setHomescreen_banner_id_fb(String homescreen_banner_id_fb) {
        this.homescreen_banner_id_fb = homescreen_banner_id_fb;
    }

    public void setHomescreen_banner_preference(String homescreen_banner_preference) {
        this.homescreen_banner_preference = homescreen_banner_preference;
    }

    public void setMorescreen_banner_display(String morescreen_banner_display) {
        this.morescreen_banner_display = morescreen_banner_display;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setPrivacy_policy_url(String privacy_policy_url) {
        this.privacy_policy_url = privacy_policy_url;
    }

    public void setVod_preroll_rewardedvideo_id_mediation(String vod_preroll_rewardedvideo_id_mediation) {
        this.vod_preroll_rewardedvideo_id_mediation = vod_preroll_rewardedvideo_id_mediation;
    }

    /**
     * Accepts any text; parsing is deferred to readers.
     */
    public void setEnable_notification_message_mi_days(String enable_notification_message_mi_days) {
        this.enable_notification_message_mi_days = enable_notification_message_mi_days;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setComscore(String comscore) {
        this.comscore = comscore;
    }

    public void setYoutube_streaming(String youtube_streaming) {
        this.youtube_streaming = youtube_streaming;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here; the list must itself be serializable for this object to serialize.
     */
    public void setLivetv_promo_videos(List<String> livetv_promo_videos) {
        this.livetv_promo_videos = livetv_promo_videos;
    }

    /**
     * Same reference-sharing rule as setLivetv_promo_videos.
     */
    public void setLivetv_midroll_adtag(List<String> livetv_midroll_adtag) {
        this.livetv_midroll_adtag = livetv_midroll_adtag;
    }

    /**
     * Stores the outer list reference; the inner lists are shared as well and are not checked for
     * size or content.
     */
    public void setLivetv_midroll_adschedule(List<List<Double>> livetv_midroll_adschedule) {
        this.livetv_midroll_adschedule = livetv_midroll_adschedule;
    }

    public void setLivetv_midroll_on_promo_end(String livetv_midroll_on_promo_end) {
        this.livetv_midroll_on_promo_end = livetv_midroll_on_promo_end;
    }

    public void setLivetv_preroll_rewardedvideo_id_mediation(String livetv_preroll_rewardedvideo_id_mediation) {
        this.livetv_preroll_rewardedvideo_id_mediation = livetv_preroll_rewardedvideo_id_mediation;
    }

    /**
     * Text interval stored unparsed; the setter takes no livetv_ prefix, matching its field.
     */
    public void setCustom_player_banner_ad_fading_interval(String custom_player_banner_ad_fading_interval) {
        this.custom_player_banner_ad_fading_interval = custom_player_banner_ad_fading_interval;
    }

    public void setLive_auto_rotate(String live_auto_rotate) {
        this.live_auto_rotate = live_auto_rotate;
    }

    /**
     * Sets only the 3g value; it does not touch livetv_url or livetv_url_2g.
     */
    public void setLivetv_url_3g(String livetv_url_3g) {
        this.livetv_url_3g = livetv_url_3g;
    }

    /**
     * Sets only the 2g value, independent of the other two stream values.
     */
    public void setLivetv_url_2g(String livetv_url_2g) {
        this.livetv_url_2g = livetv_url_2g;
    }

    public void setRadio_url(String radio_url) {
        this.radio_url = radio_url;
    }

    public void setLivetv_display(String livetv_display) {
        this.livetv_display = livetv_display;
    }

    public void setMediation_app_id(String mediation_app_id) {
        this.mediation_app_id = mediation_app_id;
    }

    public void setLivetv_title(String livetv_title) {
        this.livetv_title = livetv_title;
    }

    public void setLive_event_title(String live_event_title) {
        this.live_event_title = live_event_title;
    }

    /**
     * Last setter; like the rest it only assigns, so the object stays a passive value holder.
     */
    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }


}
