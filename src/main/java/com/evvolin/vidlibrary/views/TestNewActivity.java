/*
 * A test launcher screen: each button opens one of the library's player screens (full-screen live
 * TV, VOD, custom VOD, FM audio or the custom live TV screen) for one of three channel names.
 * onCreate looks up every button and registers this activity as its click listener, so all taps go
 * through onClick, which picks the branch by view id and builds the matching Intent. VOD screens
 * also receive a one-entry VodInfo list serialized to JSON. The first live TV button is disabled
 * when tapped and re-enabled in onResume when the user returns.
 */
package com.evvolin.vidlibrary.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.controller.EvvolinStatusInit;
import com.evvolin.vidlibrary.model.VodInfo;

import java.util.ArrayList;

public class TestNewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used only for the log line in onBackPressed.
     */
    private static final String TAG = "MainActivity";
    /**
     * Each button field is filled in onCreate from the layout. onClick reads a few of them to
     * change their enabled state, so they must be bound before any click can arrive.
     */
    private Button mBtnLiveTv;
    private Button mBtnLiveTv1;
    private Button mBtnLiveTv2;
    private Button vodBtn1;
    private Button vodBtn2;
    private Button vodBtn3;

    private Button fm1;
    private Button fm2 ;
    private Button fm3;

    private Button mBtnCustomTV;
    private Button mBtnCustomTv1;
    private Button mBtnCustomTV2;

    private Button customlivetv1;
    private Button customlivetv2;
    private Button customlivetv3;

    private Button mVodCustom1;
    private Button mVodCustom2;
    private Button mVodCustom3;


    @NonNull
    private ArrayList<VodInfo> getVodInfoList() {

        String movieUrl1 = "http://streamer.example/vod-origin/promos/channel/channel_promo_1.mp4";

        VodInfo vodInfo1 = new VodInfo("second", movieUrl1, "", "");

        ArrayList<VodInfo> list = new ArrayList<>();

        list.add(vodInfo1);

        return list;
    }

    /**
     * Returns a new list on every call, so each tap serializes its own copy. getVodInfoListPublic
     * and getVodInfoListTelugu build an entry with the same four arguments, so the VOD buttons
     * that use them differ only in the channel name they send.
     */
    @NonNull
    private ArrayList<VodInfo> getVodInfoListGujarathi() {

        String movieUrl1 ="http://vodcdn.example/vod-origin/channel/smil:0_mj2wbc8f.smil/playlist.m3u8";

        VodInfo vodInfo1 = new VodInfo("Vod",movieUrl1,"0_mj2wbc8f", "");

        ArrayList<VodInfo> list = new ArrayList<>();

        list.add(vodInfo1);

        return list;
    }

    @NonNull
    private ArrayList<VodInfo> getVodInfoListPublic() {

        String movieUrl1 ="http://vodcdn.example/vod-origin/channel/smil:0_mj2wbc8f.smil/playlist.m3u8";

        VodInfo vodInfo1 = new VodInfo("Vod",movieUrl1,"0_mj2wbc8f", "");

        ArrayList<VodInfo> list = new ArrayList<>();

        list.add(vodInfo1);

        return list;
    }

    @NonNull
    private ArrayList<VodInfo> getVodInfoListTelugu() {

        String movieUrl1 ="http://vodcdn.example/vod-origin/channel/smil:0_mj2wbc8f.smil/playlist.m3u8";

        VodInfo vodInfo1 = new VodInfo("Vod",movieUrl1,"0_mj2wbc8f", "");

        ArrayList<VodInfo> list = new ArrayList<>();

        list.add(vodInfo1);

        return list;
    }

    @Override
    public void onBackPressed(){

        // Logged under the TAG value before the screen closes.
        Log.d(TAG, "onBackPressed===>");

        // finish() removes this screen from the back stack without calling the superclass handler,
        // so back simply closes the launcher.
        finish();

    }


    /**
     * The else-if chain compares the tapped view's id with each layout id in turn, and the first
     * match wins. A view whose id has no branch does nothing. Within each screen family, the
     * first, second and third buttons send the same three channel names in that order.
     */
    @Override
    public void onClick(View view) {

        if(view.getId()== R.id.amBtnLiveTv)
        {

            // Disables the pressed button until this screen resumes, when the user comes back to
            // it.
            mBtnLiveTv.setEnabled(false);

            // An explicit Intent that targets LiveTvFullScreenActivity inside this app.
            Intent liveTvIntent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);

            // The three flags are passed as boolean extras. The live-event flag is false in the
            // livetv branches and true in the customlive branches, and the other two flags stay
            // false in both.
            liveTvIntent.putExtra("isLiveEventEnabled", false);

            liveTvIntent.putExtra("isHidePause", false);

            liveTvIntent.putExtra("isHideFullScreen", false);

            // The receiving screen picks its stream by this channel-name extra.
            liveTvIntent.putExtra("ChannelName", "suvarna");

            startActivity(liveTvIntent);


        } else if(view.getId()== R.id.livetv1)
        {

            // mBtnLiveTv1 is bound to the livetv1 view in onCreate, so this targets the button that
            // was just pressed.
            mBtnLiveTv1.setEnabled(true);

            Intent liveTvIntent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);

            liveTvIntent.putExtra("isLiveEventEnabled", false);

            liveTvIntent.putExtra("isHidePause", false);

            liveTvIntent.putExtra("isHideFullScreen", false);

            liveTvIntent.putExtra("ChannelName", "asianet");

            startActivity(liveTvIntent);


        }else if(view.getId()== R.id.livetv2)
        {

            Intent liveTvIntent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);

            liveTvIntent.putExtra("isLiveEventEnabled", false);

            liveTvIntent.putExtra("isHidePause", false);

            liveTvIntent.putExtra("isHideFullScreen", false);

            liveTvIntent.putExtra("ChannelName", "test3");

            startActivity(liveTvIntent);


        }
        else if(view.getId()== R.id.customlive1)
        {

            // The live-event variant of the first channel: same target and extras as the
            // amBtnLiveTv branch, except that isLiveEventEnabled is true.
            mBtnCustomTV.setEnabled(true);

            Intent liveTvIntent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);

            liveTvIntent.putExtra("isLiveEventEnabled", true);

            liveTvIntent.putExtra("isHidePause", false);

            liveTvIntent.putExtra("isHideFullScreen", false);

            liveTvIntent.putExtra("ChannelName", "suvarna");

            startActivity(liveTvIntent);


        }

        else if(view.getId()== R.id.customlive2)
        {

            Intent liveTvIntent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);

            liveTvIntent.putExtra("isLiveEventEnabled", true);

            liveTvIntent.putExtra("isHidePause", false);

            liveTvIntent.putExtra("isHideFullScreen", false);

            liveTvIntent.putExtra("ChannelName", "asianet");

            startActivity(liveTvIntent);


        } else if(view.getId()== R.id.customlive3)
        {

            Intent liveTvIntent = new Intent(TestNewActivity.this, LiveTvFullScreenActivity.class);

            liveTvIntent.putExtra("isLiveEventEnabled", true);

            liveTvIntent.putExtra("isHidePause", false);

            liveTvIntent.putExtra("isHideFullScreen", false);

            liveTvIntent.putExtra("ChannelName", "test3");

            startActivity(liveTvIntent);


        }

        else if(view.getId()== R.id.amBtnVod)
        {

          vodBtn1.setEnabled(true);

            // Builds a fresh one-entry list for the public VOD entry.
            ArrayList<VodInfo> vodInfoList = getVodInfoListPublic();

            Intent vodIntent = new Intent(TestNewActivity.this, VODActivity.class);

            // Gson turns the list into a JSON string stored under vod_url_list. The receiving
            // screen has to parse it back into VodInfo objects with a matching type.
            vodIntent.putExtra("vod_url_list", new Gson().toJson(vodInfoList));

            // The VOD screens get the channel name alongside the list.
            vodIntent.putExtra("ChannelName", "suvarna");

            startActivity(vodIntent);
        }

        else if(view.getId()== R.id.vod1)
        {

            vodBtn2.setEnabled(true);

            // The second VOD button sends the list from getVodInfoListGujarathi with the second
            // channel name.
            ArrayList<VodInfo> vodInfoList = getVodInfoListGujarathi();

            Intent vodIntent = new Intent(TestNewActivity.this, VODActivity.class);

            vodIntent.putExtra("vod_url_list", new Gson().toJson(vodInfoList));

            vodIntent.putExtra("ChannelName", "asianet");

            startActivity(vodIntent);
        }else if(view.getId()== R.id.vod2)
        {

            // The third VOD button carries no enabled-state call; it only builds and sends its
            // list.
            ArrayList<VodInfo> vodInfoList = getVodInfoListTelugu();

            Intent vodIntent = new Intent(TestNewActivity.this, VODActivity.class);

            vodIntent.putExtra("vod_url_list", new Gson().toJson(vodInfoList));

            vodIntent.putExtra("ChannelName", "test3");

            startActivity(vodIntent);
        }

        else if(view.getId()== R.id.customvod1)
        {
            mVodCustom1.setEnabled(true);

            ArrayList<VodInfo> vodInfoList = getVodInfoListPublic();

            // Same payload as the VODActivity branches, but it opens TestCustomVodActivity
            // instead.
            Intent vodIntent = new Intent(TestNewActivity.this, TestCustomVodActivity.class);

            vodIntent.putExtra("vod_url_list", new Gson().toJson(vodInfoList));

            vodIntent.putExtra("ChannelName", "suvarna");

            startActivity(vodIntent);
        }

        else if(view.getId()== R.id.customvod2)
        {

            mVodCustom2.setEnabled(true);

            ArrayList<VodInfo> vodInfoList = getVodInfoListGujarathi();

            Intent vodIntent = new Intent(TestNewActivity.this, TestCustomVodActivity.class);

            vodIntent.putExtra("vod_url_list", new Gson().toJson(vodInfoList));

            vodIntent.putExtra("ChannelName", "asianet");

            startActivity(vodIntent);
        }else if(view.getId()== R.id.customvod3)
        {

            ArrayList<VodInfo> vodInfoList = getVodInfoListTelugu();

            Intent vodIntent = new Intent(TestNewActivity.this, TestCustomVodActivity.class);

            vodIntent.putExtra("vod_url_list", new Gson().toJson(vodInfoList));

            vodIntent.putExtra("ChannelName", "test3");

            startActivity(vodIntent);
        }

        else if(view.getId()== R.id.fm1)
        {
            fm1.setEnabled(true);

            // The FM screen receives only the channel name, with no player flags and no VOD list.
            Intent fmIntent = new Intent(TestNewActivity.this, FmAudioActivity.class);

            fmIntent.putExtra("ChannelName", "suvarna");

            startActivity(fmIntent);
        }

        else if(view.getId()== R.id.fm2)
        {
            fm2.setEnabled(true);

            Intent fmIntent = new Intent(TestNewActivity.this, FmAudioActivity.class);

            fmIntent.putExtra("ChannelName", "asianet");

            startActivity(fmIntent);
        }else if(view.getId()== R.id.fm3)
        {
            Intent fmIntent = new Intent(TestNewActivity.this, FmAudioActivity.class);

            fmIntent.putExtra("ChannelName", "test3");

            startActivity(fmIntent);
        }

        else if(view.getId() == R.id.customlivetv1)
        {

            customlivetv1.setEnabled(true);
            // TestingCustomLiveTv's onCreate reads only the ChannelName extra, so the three
            // boolean flags sent here have no effect on that screen.
            Intent customIntent1 = new Intent(TestNewActivity.this, TestingCustomLiveTv.class);
            customIntent1.putExtra("isLiveEventEnabled", false);
            customIntent1.putExtra("isHidePause", false);
            customIntent1.putExtra("isHideFullScreen", false);
            customIntent1.putExtra("ChannelName", "suvarna");
            startActivity(customIntent1);
        }
        else if(view.getId() == R.id.customlivetv2)
        {
            customlivetv2.setEnabled(true);
            Intent customIntent2 = new Intent(TestNewActivity.this, TestingCustomLiveTv.class);
            customIntent2.putExtra("isLiveEventEnabled", false);
            customIntent2.putExtra("isHidePause", false);
            customIntent2.putExtra("isHideFullScreen", false);
            customIntent2.putExtra("ChannelName", "asianet");
            startActivity(customIntent2);
        }
        else if(view.getId() == R.id.customlivetv3)
        {

            // The third custom live TV button uses its own Intent with the third channel name and
            // makes no enabled-state call.
            Intent customIntent3 = new Intent(TestNewActivity.this, TestingCustomLiveTv.class);
            customIntent3.putExtra("isLiveEventEnabled", false);
            customIntent3.putExtra("isHidePause", false);
            customIntent3.putExtra("isHideFullScreen", false);
            customIntent3.putExtra("ChannelName", "test3");
            startActivity(customIntent3);
        }

        else if(view.getId()== R.id.customvod1)
        {
            ArrayList<VodInfo> vodInfoList = getVodInfoListPublic();

            Intent vodIntent = new Intent(TestNewActivity.this, TestCustomVodActivity.class);

            vodIntent.putExtra("vod_url_list", new Gson().toJson(vodInfoList));

            vodIntent.putExtra("ChannelName", "suvarna");

            startActivity(vodIntent);
        }

        else if(view.getId()== R.id.customvod2)
        {
            ArrayList<VodInfo> vodInfoList = getVodInfoListGujarathi();

            Intent vodIntent = new Intent(TestNewActivity.this, TestCustomVodActivity.class);

            vodIntent.putExtra("vod_url_list", new Gson().toJson(vodInfoList));

            vodIntent.putExtra("ChannelName", "asianet");

            startActivity(vodIntent);
        }else if(view.getId()== R.id.customvod3)
        {
            ArrayList<VodInfo> vodInfoList = getVodInfoListTelugu();

            Intent vodIntent = new Intent(TestNewActivity.this, TestCustomVodActivity.class);

            vodIntent.putExtra("vod_url_list", new Gson().toJson(vodInfoList));

            vodIntent.putExtra("ChannelName", "test3");

            startActivity(vodIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, or the framework throws when the activity is
        // created.
        super.onCreate(savedInstanceState);

        // The layout has to be inflated before any findViewById. Otherwise the lookups return null
        // and the setOnClickListener calls below throw.
        setContentView(R.layout.activity_test_new);
        EvvolinStatusInit.init(TestNewActivity.this);

        // mBtnLiveTv1 holds livetv1 and mBtnLiveTv2 holds livetv2, and
        // those ids are what onClick compares against.
        mBtnLiveTv = findViewById(R.id.amBtnLiveTv);
        mBtnLiveTv1 = findViewById(R.id.livetv1);
        mBtnLiveTv2 = findViewById(R.id.livetv2);

        vodBtn1 = findViewById(R.id.amBtnVod);
        vodBtn2 = findViewById(R.id.vod1);
        vodBtn3 = findViewById(R.id.vod2);


        // All buttons share this one listener, and onClick tells them apart by id.
        mBtnLiveTv.setOnClickListener(this);
        mBtnLiveTv2.setOnClickListener(this);
        mBtnLiveTv1.setOnClickListener(this);

        vodBtn1.setOnClickListener(this);
        vodBtn2.setOnClickListener(this);
        vodBtn3.setOnClickListener(this);

        fm1 = findViewById(R.id.fm1);
         fm2 = findViewById(R.id.fm2);
         fm3 = findViewById(R.id.fm3);

        fm1.setOnClickListener(this);
        fm2.setOnClickListener(this);
        fm3.setOnClickListener(this);

        mBtnCustomTV = findViewById(R.id.customlive1);
        mBtnCustomTv1 = findViewById(R.id.customlive2);
        mBtnCustomTV2 = findViewById(R.id.customlive3);

        mBtnCustomTV.setOnClickListener(this);
        mBtnCustomTv1.setOnClickListener(this);
        mBtnCustomTV2.setOnClickListener(this);


         customlivetv1 = findViewById(R.id.customlivetv1);
         customlivetv2 = findViewById(R.id.customlivetv2);
         customlivetv3 = findViewById(R.id.customlivetv3);

        customlivetv1.setOnClickListener(this);
        customlivetv2.setOnClickListener(this);
        customlivetv3.setOnClickListener(this);

        mVodCustom1 = findViewById(R.id.customvod1);
        mVodCustom2 = findViewById(R.id.customvod2);
        mVodCustom3 = findViewById(R.id.customvod3);

        mVodCustom1.setOnClickListener(this);
        mVodCustom2.setOnClickListener(this);
        mVodCustom3.setOnClickListener(this);

        // These buttons are explicitly set enabled at creation. The rest keep whatever enabled
        // state the layout gives them.
        mBtnLiveTv.setEnabled(true);
        mBtnLiveTv1.setEnabled(true);

        vodBtn1.setEnabled(true);
        vodBtn2.setEnabled(true);

        fm1.setEnabled(true);
        fm2.setEnabled(true);

        customlivetv1.setEnabled(true);
        customlivetv2.setEnabled(true);
        mVodCustom1.setEnabled(true);
        mVodCustom2.setEnabled(true);



    }

    @Override
    protected void onResume() {

        super.onResume();
        // This only covers the button that onClick disables. The other buttons are not touched on
        // resume.
        mBtnLiveTv.setEnabled(true);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

}
