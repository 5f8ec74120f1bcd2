/*
 * A custom live TV screen that embeds a LivePlayerView in custom mode for the channel named in the
 * launching Intent, and shows a list of 20 identical sample items below it. The list uses two grid
 * columns on screens at least 6.5 inches diagonal and a single column otherwise. Activity pause
 * and resume are forwarded to the player. With no network, the player is torn down and an error
 * alert is shown, and that alert is cancelled in onDestroy.
 */
package com.evvolin.vidlibrary.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.player.LivePlayerView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;

import java.util.ArrayList;

public class TestingCustomLiveTv extends YouTubeBaseActivity implements LivePlayerView.OnLivePlayerListener {

    /**
     * Stays null until onCreate binds it, which is why the lifecycle methods check for null first.
     */
    private LivePlayerView mLivePlayerView = null;
    private ArrayList<CustomAdapter.DataModel> mList = new ArrayList<>();
    private RecyclerView mRlListView;
    private RecyclerView.Adapter mAdapter;

    /**
     * Called once in onCreate. A tablet, as judged by isTablet, gets a two-column grid, and
     * anything else gets a vertical list.
     */
    private RecyclerView.LayoutManager getLayoutManager()
    {
        if (isTablet(this))
        {
            return new GridLayoutManager(this, 2);
        } else
        {
            return new LinearLayoutManager(this);
        }
    }

    /**
     * Converts pixel sizes to physical inches using the display's dpi along each axis, then takes
     * the diagonal by Pythagoras. For example, 1080x1920 pixels at 420 dpi gives about 2.57 by
     * 4.57 inches, a 5.24-inch diagonal, so not a tablet. 1600x2560 at 320 dpi gives 5 by 8
     * inches, about 9.43 inches, so it is a tablet.
     */
    public boolean isTablet(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // An int divided by a float gives float division, so fractional inches are kept.
        float yInches = dm.heightPixels/dm.ydpi;
        float xInches = dm.widthPixels/dm.xdpi;
        double diagonal = Math.sqrt((xInches*xInches)+(yInches*yInches));
        if (diagonal >= 6.5){
            return true;
        }
        return false;
    }

    @Override
    public void onLandscapeMode() {

    }

    @Override
    public void onPortraitMode() {

    }

    @Override
    public void onLiveTvStarted() {

    }

    @Override
    public void onLiveTvResume() {

    }

    @Override
    public void onLiveTvPaused() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_live_activity);

        mLivePlayerView = findViewById(R.id.alLpvLivePlayerView);

        // Switches the player into its custom-view mode before the channel name is handed to it.
        mLivePlayerView.isCustomView(true);

        String channelName = getIntent().getStringExtra("ChannelName");

        mLivePlayerView.setChannelName(channelName);

        mRlListView = findViewById(R.id.alRvList);

        // The list's item count is fixed once the adapter is set, so a fixed size lets the
        // RecyclerView skip re-measuring itself.
        mRlListView.setHasFixedSize(true);

        mRlListView.setLayoutManager(getLayoutManager());

        mRlListView.setItemAnimator(new DefaultItemAnimator());

        // Fills the adapter's backing list with 20 copies of the same sample title and category
        // before the adapter is created.
        for(int i = 0; i<20; i++)
        {
            CustomAdapter.DataModel dataModel = new CustomAdapter.DataModel("Narendra Modi PM Modi to address world's largest hackathon on Saturday", "Politics Desk ");
            mList.add(dataModel);
        }

        mAdapter = new CustomAdapter(mList);

        mRlListView.setAdapter(mAdapter);

        // When offline, the player is destroyed before the alert is shown. The list stays on
        // screen.
        if (!Connectivity.isConnected(TestingCustomLiveTv.this))
        {

            if (mLivePlayerView != null)
            {
                mLivePlayerView.onDestroy();
            }

            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime", TestingCustomLiveTv.this);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the network alert that onCreate may have shown, so it does not outlive this
        // activity.
        AppUtils.CancelAlert();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Forwards the lifecycle to the player so it can pause playback while the screen is
        // hidden. onResume does the reverse.
        if (mLivePlayerView != null)
        {

            mLivePlayerView.onPause();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mLivePlayerView != null)
        {

            mLivePlayerView.onResume();
        }
    }
}
