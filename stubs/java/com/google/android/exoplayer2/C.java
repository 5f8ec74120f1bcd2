// Stand-in for ExoPlayer 2.x's C (ExoPlayer 2.x is not served): the constants the code and the stand-ins use.
package com.google.android.exoplayer2;

public final class C {
    /** An unknown time, or the default position when seeking. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int RESULT_END_OF_INPUT = -1;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }
}
