// Stand-in for ExoPlayer 2.x's MappingTrackSelector (r2.4-2.7 API): the tracks the player mapped to its
// renderers and the overrides set on them. Nothing is decoded, so an override changes no picture.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.Map;

public abstract class MappingTrackSelector extends TrackSelector {

    private MappedTrackInfo currentMappedTrackInfo;
    private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> overrides = new HashMap<>();

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    /** Stand-in only: the player hands over the track groups it read, one array per renderer. */
    public final void mapTracks(TrackGroupArray[] rendererTrackGroups) {
        currentMappedTrackInfo = rendererTrackGroups == null ? null : new MappedTrackInfo(rendererTrackGroups);
    }

    public final void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        Map<TrackGroupArray, SelectionOverride> rendererOverrides = overrides.get(rendererIndex);
        if (rendererOverrides == null) {
            rendererOverrides = new HashMap<>();
            overrides.put(rendererIndex, rendererOverrides);
        }
        rendererOverrides.put(groups, override);
    }

    public static final class MappedTrackInfo {
        public final int length;
        private final TrackGroupArray[] trackGroups;

        MappedTrackInfo(TrackGroupArray[] trackGroups) {
            this.trackGroups = trackGroups;
            this.length = trackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }
    }

    public static final class SelectionOverride {
        public final TrackSelection.Factory factory;
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(TrackSelection.Factory factory, int groupIndex, int... tracks) {
            this.factory = factory;
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }
}
