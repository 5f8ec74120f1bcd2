// Stand-in for ExoPlayer 2.x's SimpleExoPlayer: decodes nothing. Preparing reads the media source on a thread
// of its own and goes buffering -> ready, or reports a player error when the source cannot be read. While it
// is ready and playWhenReady, the position advances with the clock; reaching the duration the media states
// ends the stream. Its first frame counts as rendered when it first plays after a prepare, and the picture
// size the media states is then reported. Events come on the looper the player was built on, at once for
// calls made there; an event raised while listeners are being told of another waits for it, so all
// listeners see events in the order they happened.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer {

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO};

    private final TrackSelector trackSelector;
    private final Handler handler;
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endOfStream = this::onEnded;
    private final ArrayDeque<Runnable> pendingEvents = new ArrayDeque<>();
    private boolean delivering;
    private VideoListener videoListener;
    private int playbackState = Player.STATE_IDLE;
    private boolean playWhenReady;
    private MediaSource.Info info;
    /** Counts prepares, stops and releases: a read that one of them made stale is dropped. */
    private int generation;
    private long positionMs;
    /** The clock time the position last started advancing, or -1 while it stands. */
    private long startedAtMs = -1;
    private boolean firstFrameRendered;

    SimpleExoPlayer(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        holdPosition();
        final int prepared = ++generation;
        if (resetPosition) {
            positionMs = 0;
        }
        if (resetState) {
            info = null;
        }
        firstFrameRendered = false;
        setPlaybackState(Player.STATE_BUFFERING);
        new Thread(() -> {
            try {
                MediaSource.Info read = mediaSource.read();
                handler.post(() -> {
                    if (prepared == generation) {
                        onRead(read);
                    }
                });
            } catch (IOException | RuntimeException e) {
                handler.post(() -> {
                    if (prepared == generation) {
                        onError(e instanceof IOException ? (IOException) e : new IOException(e));
                    }
                });
            }
        }, "SimpleExoPlayer:Loader").start();
    }

    private void onRead(MediaSource.Info read) {
        info = read;
        if (trackSelector instanceof MappingTrackSelector) {
            ((MappingTrackSelector) trackSelector).mapTracks(new TrackGroupArray[]{
                    new TrackGroupArray(new TrackGroup(read.format)), new TrackGroupArray()});
        }
        setPlaybackState(Player.STATE_READY);
        advance();
    }

    private void onError(IOException cause) {
        holdPosition();
        setPlaybackState(Player.STATE_IDLE);
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        deliver(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
        });
    }

    private void onEnded() {
        positionMs = getCurrentPosition();
        startedAtMs = -1;
        setPlaybackState(Player.STATE_ENDED);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        holdPosition();
        this.playWhenReady = playWhenReady;
        notifyStateChanged();
        advance();
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** C.TIME_UNSET seeks to the default position, the start. */
    public void seekTo(long positionMs) {
        holdPosition();
        long duration = getDuration();
        long target = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
        this.positionMs = duration == C.TIME_UNSET ? target : Math.min(target, duration);
        if (playbackState == Player.STATE_ENDED && this.positionMs < duration) {
            setPlaybackState(Player.STATE_READY);
        }
        advance();
    }

    public void stop() {
        generation++;
        holdPosition();
        if (playbackState != Player.STATE_IDLE) {
            setPlaybackState(Player.STATE_IDLE);
        }
    }

    public void release() {
        generation++;
        holdPosition();
        listeners.clear();
        videoListener = null;
        playbackState = Player.STATE_IDLE;
    }

    public long getDuration() {
        return info == null ? C.TIME_UNSET : info.durationMs;
    }

    public long getCurrentPosition() {
        if (startedAtMs < 0) {
            return positionMs;
        }
        long position = positionMs + SystemClock.elapsedRealtime() - startedAtMs;
        long duration = getDuration();
        return duration == C.TIME_UNSET ? position : Math.min(position, duration);
    }

    /** The whole media is read when it is prepared; a live stream has no known end to buffer to. */
    public int getBufferedPercentage() {
        boolean read = playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED;
        return read && getDuration() != C.TIME_UNSET ? 100 : 0;
    }

    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        boolean ready = playWhenReady;
        int state = playbackState;
        deliver(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(ready, state);
            }
        });
    }

    private void deliver(Runnable event) {
        pendingEvents.add(event);
        if (delivering) {
            return;
        }
        delivering = true;
        try {
            Runnable next;
            while ((next = pendingEvents.poll()) != null) {
                next.run();
            }
        } finally {
            delivering = false;
        }
    }

    /** Starts the position advancing if the player is (still) ready and playWhenReady. */
    private void advance() {
        if (playbackState != Player.STATE_READY || !playWhenReady || startedAtMs >= 0) {
            return;
        }
        startedAtMs = SystemClock.elapsedRealtime();
        long duration = getDuration();
        if (duration != C.TIME_UNSET) {
            handler.postDelayed(endOfStream, Math.max(0, duration - positionMs));
        }
        if (!firstFrameRendered) {
            firstFrameRendered = true;
            Format format = info.format;
            deliver(() -> {
                if (videoListener != null) {
                    videoListener.onVideoSizeChanged(format.width, format.height, 0, 1f);
                }
            });
        }
    }

    private void holdPosition() {
        if (startedAtMs >= 0) {
            positionMs = getCurrentPosition();
            startedAtMs = -1;
        }
        handler.removeCallbacks(endOfStream);
    }
}
