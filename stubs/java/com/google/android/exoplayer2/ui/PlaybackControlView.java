// Stand-in for ExoPlayer 2.x's PlaybackControlView: only its VisibilityListener type is used.
package com.google.android.exoplayer2.ui;

public class PlaybackControlView {
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
