// Stand-in for ExoPlayer 2.x's TrackSelection (type and its Factory only).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
