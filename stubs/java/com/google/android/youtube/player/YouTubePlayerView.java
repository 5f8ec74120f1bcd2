// Stand-in for the YouTube Android Player API's player view (not served): initialises, takes the
// video it is asked to cue or load, shows its id and reports the matching player events.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mLabel;
    private Player mPlayer;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        // Unlike the API's view, this one does not require a YouTubeBaseActivity as its context.
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setGravity(Gravity.CENTER);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        initialize(this, developerKey, listener);
    }

    /** Answers on the main thread, as the service would: a player, or a failure for an empty key. */
    void initialize(final YouTubePlayer.Provider provider, final String developerKey,
                    final YouTubePlayer.OnInitializedListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (developerKey == null || developerKey.isEmpty()) {
                    listener.onInitializationFailure(provider, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                    return;
                }
                // Here wasRestored is true on any later initialize of this view; the API means a
                // player restored from saved state.
                boolean restored = mPlayer != null;
                if (mPlayer == null) {
                    mPlayer = new Player();
                }
                listener.onInitializationSuccess(provider, mPlayer, restored);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private PlayerStateChangeListener mStateListener;
        private PlaybackEventListener mPlaybackListener;

        @Override
        public void cueVideo(String videoId) {
            open(videoId, false);
        }

        @Override
        public void loadVideo(String videoId) {
            open(videoId, true);
        }

        /** Events are posted, so listeners set right after the call still receive them. */
        private void open(final String videoId, final boolean start) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoId == null || videoId.isEmpty()) {
                        mLabel.setText("");
                        if (mStateListener != null) {
                            mStateListener.onError(ErrorReason.NOT_PLAYABLE);
                        }
                        return;
                    }
                    mLabel.setText((start ? "Playing " : "Cued ") + videoId);
                    if (mStateListener != null) {
                        mStateListener.onLoading();
                        mStateListener.onLoaded(videoId);
                    }
                    if (!start) {
                        return;
                    }
                    // Nothing ends, buffers or pauses here, so onVideoEnded, onBuffering and
                    // onPaused never fire.
                    if (mStateListener != null) {
                        mStateListener.onVideoStarted();
                    }
                    if (mPlaybackListener != null) {
                        mPlaybackListener.onPlaying();
                    }
                }
            });
        }

        /**
         * The style is ignored here, so MINIMAL and CHROMELESS look like DEFAULT.
         */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            mStateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            mPlaybackListener = listener;
        }
    }
}
