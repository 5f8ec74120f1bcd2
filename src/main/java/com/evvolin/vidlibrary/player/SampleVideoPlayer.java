package com.evvolin.vidlibrary.player;

import android.content.Context;
import android.widget.VideoView;

/**
 * The video view an ad is played in.
 */
public class SampleVideoPlayer extends VideoView {

    public SampleVideoPlayer(Context context) {
        super(context);
    }

    public void play() {
        start();
    }
}
