/*
 * Shows a Facebook Audience Network instream video ad sized to a container, then hands playback
 * back to a live or VOD player and closes itself. Intent extras choose the layout, the ad
 * placement, the player type and the ad type. The ad is built only after the first layout has
 * measured the container. The listener callbacks then route to the static LivePlayerView or
 * VodPlayerView instance according to those extras. For live mid-rolls, a loaded ad starts a
 * two-second poll of EvvolinConstants.poll_url that ends the activity when the server answers
 * "s=ad_e". The portrait container height is shared with onConfigurationChanged through
 * EvvolinConstants.customHeight, and pressing back may show an AdMob interstitial before
 * relaunching the app's launch activity.
 */
package com.evvolin.vidlibrary.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.backend.ApiClient;
import com.evvolin.vidlibrary.backend.RestApi;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.player.LivePlayerView;
import com.evvolin.vidlibrary.player.VodPlayerView;
import com.evvolin.vidlibrary.spotview.SpotView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;
import com.evvolin.vidlibrary.utils.MyLog;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstreamVideoActivity extends Activity {

    private final String TAG = InstreamVideoActivity.class.getSimpleName();
    private InstreamVideoAdView adView;
    private LinearLayout adContainer;
    /**
     * Read once from the launching intent in onCreate; any of them may be null, so every
     * comparison checks for null first and matches ignoring case.
     */
    String playerType, adType, fbAdId, customView;
    private RecyclerView mRlListView;
    private RecyclerView.Adapter mAdapter;
    Context context;
    /**
     * Rows for the list that exists only in the custom layout.
     */
    private ArrayList<CustomAdapter.DataModel> mList = new ArrayList<CustomAdapter.DataModel>();
    private InterstitialAd interstitial;
    /**
     * Set in onCreate only for the custom layout and updated on every configuration change; the ad
     * callbacks read it to decide whether to record the container height.
     */
    int orientation;

    /**
     * Scales dp by the screen's density bucket relative to 160 dpi, for example 275 dp at
     * densityDpi 480 gives 275 * 3 = 825 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        Log.d("VID", "pixel is ---> " + px);

        // Besides returning the value, this stores the result in the shared
        // EvvolinConstants.customHeight. That field is later used as the portrait ad height in
        // onConfigurationChanged.
        EvvolinConstants.customHeight = (int) px;
        return px;
    }

    Intent intent;
    private RestApi mRestApi;
    private SpotView mSpotView = null;

    /**
     * Screens that isTablet judges to be 6.5 inches or more get a two-column grid; smaller screens
     * get a single-column list.
     */
    private RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager layoutManager;
        if (isTablet(this)) {
            layoutManager = new GridLayoutManager(this, 2);
        } else {
            layoutManager = new LinearLayoutManager(this);
        }
        return layoutManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        intent = getIntent();
        playerType = intent.getStringExtra("playerType");
        adType = intent.getStringExtra("adType");
        fbAdId = intent.getStringExtra("fb_ad_id");
        customView = intent.getStringExtra("customView");
        MyLog.d("package id", context.getPackageName());

        // With customView "Yes", the ad shares the screen with a scrolling list; any other value,
        // or no extra, uses the plain ad layout.
        if (customView != null && customView.equalsIgnoreCase("Yes")) {
            setContentView(R.layout.activity_instream_custom);
            adContainer = findViewById(R.id.banner_container);

            mRlListView = findViewById(R.id.alRvList);
            mRlListView.setHasFixedSize(true);

            mRlListView.setLayoutManager(getLayoutManager());
            mRlListView.setItemAnimator(new DefaultItemAnimator());
            String[] mCategory = {"Narendra Modi PM Modi to address world's largest hackathon on Saturday", "Politics Desk "};
            // Fills the list with twenty copies of one fixed title and category pair.
            for (int i = 0; i < 20; i++) {
                CustomAdapter.DataModel itemsData = new CustomAdapter.DataModel(mCategory[0],
                        mCategory[1]);
                mList.add(itemsData);
            }
            mAdapter = new CustomAdapter(mList);
            mRlListView.setAdapter(mAdapter);

            // This runs before the first layout pass, so the container has not been measured yet
            // and the logged height is 0.
            MyLog.d("VID", "height of fb ad--->1 " + adContainer.getHeight());

            // The return value is ignored; the call is made only to seed
            // EvvolinConstants.customHeight with 275 dp before any ad callback replaces it.
            convertDpToPixel(275, this);
            orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The params are changed before the first layout, so in landscape the container
                // fills the screen from the start.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                Log.e("On Config Change", "LANDSCAPE");
            } else {
                Log.e("On Config Change", "PORTRAIT");
            }
        } else {
            setContentView(R.layout.activity_instream);
            adContainer = findViewById(R.id.banner_container);
        }

        // The alert only informs the user; the ad request below still goes ahead without a
        // connection.
        if (!Connectivity.isConnected(this)) {
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime", this);
        }

        // The ad takes the container's size, so it is created once the first layout has measured
        // the container.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadInstreamAd();
            }
        });
    }


    /**
     * Reads the measured container size in pixels and converts it to dp for AdSize, for example
     * 1080 px wide at density 3.0 becomes 360 dp. The listener is registered before loadAd, so
     * every outcome arrives through it; display normally waits for onAdLoaded.
     */
    private void loadInstreamAd() {
        int h = adContainer.getHeight();
        int w = adContainer.getWidth();
        // Instantiate an InstreamVideoAdView object.
        adView = new InstreamVideoAdView(this, fbAdId, new AdSize(pxToDP(w), pxToDP(h)));
        if (adView.isAdLoaded()) {
            adView.show();
        }

        // Set listeners for the Ad
        adView.setAdListener(new InstreamVideoAdListener() {
            @Override
            public void onError(final Ad ad, AdError error) {
                MyLog.d("VID", "height of fb ad--->onError " + adContainer.getHeight());

                // In the custom portrait layout, the real container height replaces the 275 dp
                // seed, so a later return to portrait restores this height.
                if (customView != null && customView.equalsIgnoreCase("Yes")) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        EvvolinConstants.customHeight = adContainer.getHeight();
                    }
                }

                // Ad error callback
                Log.e(TAG, "Instream video ad failed to load: " + error.getErrorMessage());
                // Live pre-roll marks the ad as failed and starts live TV. Live mid-roll either
                // schedules the next mid-roll once the promo phase has ended, or moves on to the
                // promo. Any other player type resumes VOD. The activity finishes only inside a
                // matching branch, so an unknown adType or a missing live player leaves it open.
                if (playerType != null && playerType.equalsIgnoreCase("LivePlayerView")) {
                    if (adType != null && adType.equalsIgnoreCase("LivePreRoll")) {
                        if (LivePlayerView.getThis() != null) {
                            LivePlayerView.getThis().isFbVidAdsError(true);
                            LivePlayerView.getThis().startLiveTv();
                            InstreamVideoActivity.this.finish();
                        }
                    } else if (adType != null && adType.equalsIgnoreCase("LiveMidRoll")) {

                        if (EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END) {
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().updateNextMidRollAds();
                                InstreamVideoActivity.this.finish();
                            }
                        } else {
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().isFbVidAdsError(true);
                                LivePlayerView.getThis().movefromfbtoPromo();
                                InstreamVideoActivity.this.finish();
                            }
                        }
                    }
                } else {
                    if (adType != null && adType.equalsIgnoreCase("VodPreRoll")) {
                        VodPlayerView.getThis().isFbVidAdsError(true);
                        VodPlayerView.getThis().loadVodPlayer();
                        InstreamVideoActivity.this.finish();
                    } else if (adType != null && adType.equalsIgnoreCase("VodMidRoll")) {
                        VodPlayerView.getThis().resumeLiveTv();
                        InstreamVideoActivity.this.finish();
                    }
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Instream video ad impression logged!");
            }

            @Override
            public void onAdVideoComplete(Ad ad) {
                Log.d(TAG, "Instream video completed!");
                if (customView != null && customView.equalsIgnoreCase("Yes")) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        EvvolinConstants.customHeight = adContainer.getHeight();
                    }
                }

                if (playerType != null && playerType.equalsIgnoreCase("LivePlayerView")) {
                    if (adType != null && adType.equalsIgnoreCase("LivePreRoll")) {
                        if (LivePlayerView.getThis() != null) {
                            LivePlayerView.getThis().isFbVidAdsError(false);
                            LivePlayerView.getThis().startLiveTv();
                            InstreamVideoActivity.this.finish();
                        }
                    } else if (adType != null && adType.equalsIgnoreCase("LiveMidRoll")) {
                        if (EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END) {
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().updateNextMidRollAds();
                                InstreamVideoActivity.this.finish();
                            }
                        } else {
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().isFbVidAdsComplete(true);
                                LivePlayerView.getThis().movefromfbtoPromo();
                                InstreamVideoActivity.this.finish();
                            }
                        }
                    }
                } else {
                    if (adType != null && adType.equalsIgnoreCase("VodPreRoll")) {
                        VodPlayerView.getThis().isFbVidAdsError(false);
                        VodPlayerView.getThis().loadVodPlayer();
                        InstreamVideoActivity.this.finish();
                    } else if (adType != null && adType.equalsIgnoreCase("VodMidRoll")) {
                        VodPlayerView.getThis().resumeLiveTv();
                        InstreamVideoActivity.this.finish();
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad click callback
                Log.d(TAG, "Instream video ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only live mid-rolls are ended by the server; polling starts two seconds after
                // the ad loads.
                if (adType != null && adType.equalsIgnoreCase("LiveMidRoll")) {
                    mHandler.postDelayed(mPollRequestRunnable, 2000);
                }

                // Ad loaded callback
                Log.d(TAG, "Instream video ad is loaded and ready to be displayed!");
                if (adView != null && adView.isAdLoaded()) {
                    MyLog.d("VID", "height of fb ad--->2 " + adContainer.getHeight());

                    if (customView != null && customView.equalsIgnoreCase("Yes")) {
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            EvvolinConstants.customHeight = adContainer.getHeight();
                        }
                    }

                    // Any earlier child is cleared so the container holds only the ad view.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    adView.show();
                }
            }
        });
        // Request an ad
        adView.loadAd();
    }

    /**
     * Created while the activity is constructed on the main thread, so the poll runnable runs
     * there.
     */
    private Handler mHandler = new Handler();
    /**
     * Each tick sends one request and reposts itself without waiting for the reply, so slow
     * responses may overlap. Only removeCallbacks in onBackPressed or onDestroy stops the loop.
     */
    private Runnable mPollRequestRunnable = new Runnable() {
        @Override
        public void run() {
            requestPollStatus();
            mHandler.postDelayed(mPollRequestRunnable, 2000);
        }
    };

    /**
     * Requests poll_url asynchronously and passes the body text to stopPollURL. A missing body or
     * a read error throws inside the try, is logged, and polling simply continues.
     */
    private void requestPollStatus() {
        mRestApi = ApiClient.getApiClient().getApi();
        MyLog.d(TAG, " EvvolinConstants.poll_url " + EvvolinConstants.poll_url);
        Call<ResponseBody> call = mRestApi.pollRequestStatus(EvvolinConstants.poll_url);
        call.enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String stopPollURL = response.body().string();
                    MyLog.d(TAG, " stopPollURL " + stopPollURL);
                    stopPollURL(stopPollURL);
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            }

            // A network failure is only logged; the next tick two seconds later tries again.
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyLog.e(TAG, "ERROR", t);
            }
        });
    }

    /**
     * The AdMob unit is the live one for the LivePlayerView player type and the VOD one otherwise;
     * the interstitial is shown as soon as it reports loaded.
     */
    public void displayInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(playerType != null && playerType.equalsIgnoreCase("LivePlayerView")
                ? EvvolinConstants.live_admob_interstitial_adunit_id : EvvolinConstants.vod_admob_interstitial_adunit_id);
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
    }

    /**
     * Computes the diagonal in inches from pixel size and dpi. For example, 1080 x 1920 px at 400
     * dpi gives 2.7 and 4.8 inches, and sqrt(7.29 + 23.04) ≈ 5.5, which counts as a phone.
     */
    public boolean isTablet(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double screenInches = Math.sqrt(x + y);
        // Screen diagonal of 6.5" or more counts as a tablet
        return screenInches >= 6.5;
    }

    @Override
    public void onBackPressed() {

        Log.d(TAG, "Instream onBackPressed");
        if (playerType != null && playerType.equalsIgnoreCase("LivePlayerView")) {
            // Both preference branches act the same, so only the back-press flag decides whether
            // the interstitial is shown.
            if (EvvolinConstants.live_interstitial_ads_pref.equalsIgnoreCase("admob")) {
                if (EvvolinConstants.interstitial_on_livescreen_back) {
                    displayInterstitial();
                }
            } else {
                if (EvvolinConstants.interstitial_on_livescreen_back) {
                    displayInterstitial();
                }
            }
        } else {
            if (EvvolinConstants.vod_interstitial_ads_pref.equalsIgnoreCase("admob")) {
                if (EvvolinConstants.interstitial_on_vod_back) {
                    displayInterstitial();
                }
            } else {
                if (EvvolinConstants.interstitial_on_vod_back) {
                    displayInterstitial();
                }
            }
        }
        // Polling stops and the ad view is released before leaving, so no poll response can act on
        // a closing activity.
        mHandler.removeCallbacks(mPollRequestRunnable);
        adView.destroy();
        // CLEAR_TOP closes the activities above an existing launch activity in the task, and
        // SINGLE_TOP hands that instance the intent instead of creating a new one.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(launchIntent);
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();

            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            Log.e("On Config Change", "LANDSCAPE");
        } else if (customView != null && customView.equalsIgnoreCase("Yes")) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
            // Holds either the 275 dp seed from onCreate or the last height recorded by an ad
            // callback while in portrait.
            params.height = EvvolinConstants.customHeight;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            MyLog.d("VID", "height of fb ad--->3 " + adContainer.getHeight());
            Log.e("On Config Change", "PORTRAIT");
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();

            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mPollRequestRunnable);

        adView.destroy();
        AppUtils.CancelAlert();
    }

    /**
     * Divides by the density scale and truncates, for example 1080 px at density 2.625 gives
     * 411.4, which becomes 411 dp.
     */
    private int pxToDP(int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // turn off the window's animation
        overridePendingTransition(0, 0);
    }

    /**
     * Only the exact reply "s=ad_e", ignoring case, ends the mid-roll; any other text is ignored
     * and polling goes on. finish leads to onDestroy, which stops the poll.
     */
    public void stopPollURL(String s) {
        if (s.equalsIgnoreCase("s=ad_e")) {
            // As in the listener callbacks, the player hand-off is skipped when no LivePlayerView
            // instance exists; the mid-roll ends either way.
            if (LivePlayerView.getThis() != null) {
                LivePlayerView.getThis().updateNextMidRollAds();
                LivePlayerView.getThis().computeResponse(s);
            }
            finish();
        }
    }
}
