// Stand-in for ExoPlayer 2.x's SimpleExoPlayerView: a FrameLayout holding the video SurfaceView of the player
// set on it. It draws no picture (nothing is decoded) and no playback controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {

    private final SurfaceView surfaceView;
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    /** The stand-in shows no controller, so there is none to hide. */
    public void hideController() {
    }

    /** The stand-in's controller never shows, so the listener is never told of a change. */
    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
    }
}
