/*
 * Keeps one SimpleExoPlayer at a time, together with the media source to play. The setters only
 * store a new source; play and prepare hand it to the player, first building one if release has
 * left none. One event listener and one video listener are attached to each new player and fan out
 * to three lambda lists. Those lists survive release, so callers register once. injectView binds a
 * SimpleExoPlayerView that is moved onto every player built later.
 */
package com.github.aakira.playermanager

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

/**
 * Owns one SimpleExoPlayer and its media source, and passes the player's state (2 buffering, 3 ready,
 * 4 ended), errors and video sizes to its listeners. After release() the next play or prepare builds a
 * new player.
 */
class ExoPlayerManager(private val context: Context) {

    /**
     * Shared by every player the manager builds, so its settings carry over a release.
     */
    val defaultTrackSelector = DefaultTrackSelector()
    var player: SimpleExoPlayer? = null
        private set

    /** playWhenReady of the player. */
    val isPlaying: Boolean
        get() = player?.playWhenReady ?: false

    private var mediaSource: MediaSource? = null
    /**
     * The source last handed to prepare. play compares it by identity so that it does not prepare,
     * and so restart, a source that is already prepared.
     */
    private var preparedSource: MediaSource? = null
    private var playerView: SimpleExoPlayerView? = null
    private val errorListeners = mutableListOf<(Exception) -> Unit>()
    private val videoSizeListeners = mutableListOf<(Int, Int, Int, Float) -> Unit>()
    private val stateListeners = mutableListOf<(Boolean, Int) -> Unit>()

    private val eventListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Iterates a copy, so a listener may register another one while it is being called.
            stateListeners.toList().forEach { it(playWhenReady, playbackState) }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            errorListeners.toList().forEach { it(error) }
        }
    }

    private val videoListener = object : SimpleExoPlayer.VideoListener {
        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            videoSizeListeners.toList().forEach { it(width, height, unappliedRotationDegrees, pixelWidthHeightRatio) }
        }
    }

    init {
        createPlayer()
    }

    private fun createPlayer(): SimpleExoPlayer {
        val newPlayer = ExoPlayerFactory.newSimpleInstance(context, defaultTrackSelector)
        newPlayer.addListener(eventListener)
        newPlayer.setVideoListener(videoListener)
        // A view bound earlier follows the new player; otherwise injectView binds it later.
        playerView?.setPlayer(newPlayer)
        player = newPlayer
        // A fresh player holds nothing prepared, so the next play prepares the current source.
        preparedSource = null
        return newPlayer
    }

    fun injectView(view: SimpleExoPlayerView) {
        playerView = view
        view.setPlayer(player)
    }

    fun setHlsSource(creator: DataSourceCreator?) {
        // A null creator keeps the previous source.
        creator ?: return
        mediaSource = HlsMediaSource.Factory(creator.dataSourceFactory).createMediaSource(creator.uri)
    }

    fun setExtractorMediaSource(creator: DataSourceCreator?) {
        creator ?: return
        mediaSource = ExtractorMediaSource.Factory(creator.dataSourceFactory).createMediaSource(creator.uri)
    }

    /** A local file (a path or a file: URI), or any URI the player reads over HTTP. */
    fun setExtractorMediaSource(uri: Uri) {
        // The user agent is built from the package name, and DefaultDataSourceFactory reads file
        // and HTTP URIs alike.
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.packageName))
        mediaSource = ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }

    /** Prepares the media source first when the player is idle or holds another source. */
    fun play() {
        val current = player ?: createPlayer()
        val source = mediaSource
        // Play after setting a new source prepares it. Play after pause finds the same source in a
        // non-idle state and only resumes. After stop the player is idle again, so the source is
        // prepared anew.
        if (source != null && (current.playbackState == Player.STATE_IDLE || preparedSource !== source)) {
            preparedSource = source
            current.prepare(source)
        }
        current.playWhenReady = true
    }

    fun prepare(resetPosition: Boolean, resetState: Boolean) {
        // Without a source nothing happens, and no player is built.
        val source = mediaSource ?: return
        val current = player ?: createPlayer()
        preparedSource = source
        current.prepare(source, resetPosition, resetState)
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun stop() {
        player?.stop()
    }

    fun release() {
        player?.release()
        player = null
    }

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    fun addOnPlayerErrorListener(listener: (Exception) -> Unit) {
        errorListeners.add(listener)
    }

    fun addOnVideoSizeChangedListener(listener: (Int, Int, Int, Float) -> Unit) {
        videoSizeListeners.add(listener)
    }

    fun addOnStateChangedListener(listener: (Boolean, Int) -> Unit) {
        stateListeners.add(listener)
    }
}
