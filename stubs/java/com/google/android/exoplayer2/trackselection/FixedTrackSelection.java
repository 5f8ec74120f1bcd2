// Stand-in for ExoPlayer 2.x's FixedTrackSelection: its Factory, which an override is built with.
package com.google.android.exoplayer2.trackselection;

public final class FixedTrackSelection implements TrackSelection {

    public static final class Factory implements TrackSelection.Factory {
    }
}
