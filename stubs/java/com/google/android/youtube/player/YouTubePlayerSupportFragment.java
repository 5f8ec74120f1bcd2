// Stand-in for the YouTube Android Player API's support-library fragment (not served): hosts a
// YouTubePlayerView and hands its player out.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayerView mView;
    private String mDeveloperKey;
    private YouTubePlayer.OnInitializedListener mPendingListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = new YouTubePlayerView(inflater.getContext());
        if (mPendingListener != null) {
            mView.initialize(this, mDeveloperKey, mPendingListener);
            mPendingListener = null;
        }
        return mView;
    }

    /** Initialises now when the view exists, else as soon as it is created. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        mDeveloperKey = developerKey;
        if (mView != null) {
            mView.initialize(this, developerKey, listener);
        } else {
            mPendingListener = listener;
        }
    }
}
