/*
 * VOD screen that pairs a VodPlayerView with a scrolling list of placeholder rows. onCreate
 * decodes the JSON video list from the intent, appends a fixed entry and hands the result to the
 * player. It then fills a RecyclerView whose layout depends on the screen's physical size. Pause
 * and resume are forwarded to the player. Of the player callbacks, only onNextVideo does anything,
 * and it only logs.
 */
package com.evvolin.vidlibrary.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.player.VodPlayerView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TestCustomVodActivity extends AppCompatActivity implements VodPlayerView.OnVodPlayerListener {

    private static final String TAG = TestCustomVodActivity.class.getSimpleName();

    /**
     * Holds the decoded videos plus the fixed entry; the player is given this same list object.
     */
    private ArrayList<VodInfo> mList = new ArrayList<>();
    private ArrayList<CustomAdapter.DataModel> mRowList = new ArrayList<>();
    private VodPlayerView mVodPlayerView;
    private RecyclerView mRlListView;
    private RecyclerView.Adapter mAdapter;
    /**
     * A two-column grid when isTablet reports a large screen, otherwise a single vertical list.
     */
    private RecyclerView.LayoutManager getLayoutManager() {
        if (isTablet(this)) {
            return new GridLayoutManager(this, 2);
        } else {
            return new LinearLayoutManager(this);
        }

    }

    private void getVodList(String json) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<VodInfo>>() {
        }.getType();
        // Clearing first makes a second call replace the list rather than extend it.
        mList.clear();
        mList.addAll(gson.fromJson(json, listType));
    }

    /**
     * Computes the physical diagonal from pixel counts and dpi. Example: 1080x1920 px at 440 dpi
     * gives 2.45 by 4.36 inches, about 5.0 diagonal, so false. 1600x2560 px at 320 dpi gives 5 by
     * 8 inches, about 9.4 diagonal, so true.
     */
    public boolean isTablet(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float yInch = dm.heightPixels / dm.ydpi;
        float xInch = dm.widthPixels / dm.xdpi;
        double diagonalInch = Math.sqrt(xInch * xInch + yInch * yInch);
        return diagonalInch >= 6.5;
    }




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_vod);
        mVodPlayerView = findViewById(R.id.vaPrlVodPlayerView);
        mVodPlayerView.isCustomView(true);
        String vod_url_list = getIntent().getStringExtra("vod_url_list");
        boolean isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        mVodPlayerView.isFromNotification(isFromNotification);
        String channelName = getIntent().getStringExtra("ChannelName");
        mVodPlayerView.setChannelName(channelName);
        // Without the extra, the list stays empty until the fixed entry below is added, so the
        // player always gets at least one video.
        if (vod_url_list != null) {
            getVodList(vod_url_list);
            mVodPlayerView.setVideoList(mList);
        }
        // The fixed entry goes after any decoded items, and setVideoList is called again with the
        // longer list.
        mList.add(new VodInfo("Vod", "http://media.example/vod-origin/demo/smil:0_mj2wbc8f.smil/playlist.m3u8", "0_mj2wbc8f", ""));
        mVodPlayerView.setVideoList(mList);

        mRlListView = findViewById(R.id.alRvList);
        mRlListView.setHasFixedSize(true);
        mRlListView.setLayoutManager(getLayoutManager());
        mRlListView.setItemAnimator(new DefaultItemAnimator());

        // Fills the adapter with twenty identical placeholder rows.
        for (int i = 0; i < 20; i++) {
            CustomAdapter.DataModel dataModel = new CustomAdapter.DataModel("Narendra Modi PM Modi to address world's largest hackathon on Saturday", "Politics Desk ");
            mRowList.add(dataModel);
        }
        mAdapter = new CustomAdapter(mRowList);
        mRlListView.setAdapter(mAdapter);
        // When offline, the player is destroyed and an alert shown while the list stays on screen;
        // onDestroy cancels the alert.
        if (!Connectivity.isConnected(this)) {
            if (mVodPlayerView != null) {
                mVodPlayerView.onDestroy();
            }
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime", this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.CancelAlert();
    }

    @Override
    public void onNextVideo(VodInfo vodInfo) {
        Log.d(TAG, " vodInfo : " + vodInfo.toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVodPlayerView != null) {
            mVodPlayerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVodPlayerView != null) {
            mVodPlayerView.onResume();
        }
    }

    @Override
    public void onVodInLandscapeMode() {

    }

    @Override
    public void onVodInPortraitMode() {

    }

    @Override
    public void onVodPaused() {

    }

    @Override
    public void onVodResume() {

    }

    @Override
    public void onVodStarted() {

    }


}
