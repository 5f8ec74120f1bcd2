/*
 * Full VOD screen: a VodPlayerView playing the JSON video list sent as "vod_url_list" with the
 * channel's settings from "ChannelName". Pause and resume reach the player; offline, the player
 * is shut down and an error alert shown until the screen closes.
 */
package com.evvolin.vidlibrary.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.player.VodPlayerView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Implements the player's listener with empty bodies, so orientation, next-video and play-state
 * callbacks change nothing on this screen.
 */
public class VODActivity extends AppCompatActivity implements VodPlayerView.OnVodPlayerListener {

    private VodPlayerView mVodPlayerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        mVodPlayerView = findViewById(R.id.avVodPlayerView);
        // Defaults to false when the extra is absent.
        mVodPlayerView.isFromNotification(getIntent().getBooleanExtra("is_from_notification", false));
        mVodPlayerView.setChannelName(getIntent().getStringExtra("ChannelName"));
        // Gson fills each VodInfo by field name, so the JSON keys are title, url, videoId and
        // thumbnailUrl. Without the extra, no list is set.
        String vodUrlList = getIntent().getStringExtra("vod_url_list");
        if (vodUrlList != null) {
            ArrayList<VodInfo> list = new Gson().fromJson(vodUrlList, new TypeToken<ArrayList<VodInfo>>() {
            }.getType());
            mVodPlayerView.setVideoList(list);
        }
        // Checked after the player is set up; the OK button of ErrorAlert then finishes the
        // screen.
        if (!Connectivity.isConnected(this)) {
            mVodPlayerView.onDestroy();
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime", this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pauses and resumes with the activity, after the framework's own calls.
        mVodPlayerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVodPlayerView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses an error alert that is still open, so it does not outlive the activity's
        // window.
        AppUtils.CancelAlert();
    }

    @Override
    public void onVodInPortraitMode() {
    }

    @Override
    public void onVodInLandscapeMode() {
    }

    @Override
    public void onNextVideo(VodInfo videoSetInfo) {
    }

    @Override
    public void onVodStarted() {
    }

    @Override
    public void onVodResume() {
    }

    @Override
    public void onVodPaused() {
    }
}
