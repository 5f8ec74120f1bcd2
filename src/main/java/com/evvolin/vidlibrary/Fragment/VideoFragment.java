package com.evvolin.vidlibrary.Fragment;

import android.support.v4.app.Fragment;

/**
 * The fragment meant to play the YouTube pre-roll ad; LivePlayerView only declares a field of it.
 */
public class VideoFragment extends Fragment {
}
