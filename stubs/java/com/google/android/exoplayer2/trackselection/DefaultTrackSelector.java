// Stand-in for ExoPlayer 2.x's DefaultTrackSelector (see MappingTrackSelector).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends MappingTrackSelector {
}
