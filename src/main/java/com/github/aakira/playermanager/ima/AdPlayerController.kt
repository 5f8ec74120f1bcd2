/*
 * Connects the IMA SDK to an ExoPlayerManager used for ads. videoAdPlayer is the player IMA
 * drives: it loads ad URLs into the manager, plays, pauses and stops it, and reports progress. The
 * manager's state and error events go back to the callbacks IMA registers. requestAndPlayAds sends
 * a request, and the loaded listener installs the resulting AdsManager, whose events become
 * OnAdsPlayerListener calls. Errors and the end of all ads destroy that manager, and destroy()
 * shuts the controller down for good.
 */
package com.github.aakira.playermanager.ima

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.github.aakira.playermanager.DataSourceCreator
import com.github.aakira.playermanager.ExoPlayerManager
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.SimpleExoPlayerView

/**
 * Requests ads through IMA and plays them in the ads ExoPlayerManager, which shows them in videoPlayer.
 * A pre-roll starts as soon as it is loaded; any other ad waits for startAds().
 */
class AdPlayerController private constructor(private val builder: Builder) {

    /**
     * The constructor is private, so create() is the only way to build a controller from these
     * values.
     */
    class Builder(
            val context: Context,
            val videoPlayer: SimpleExoPlayerView,
            val adUiContainer: ViewGroup,
            val countryCode: String,
            val userAgent: String,
            val adsExoPlayerManager: ExoPlayerManager
    ) {
        fun create() = AdPlayerController(this)
    }

    interface OnAdsPlayerListener {
        fun adsLoad()
        fun adsStart()
        fun adsComplete()
        fun adsSkip()
        fun adsError()
    }

    private val TAG = AdPlayerController::class.java.simpleName
    private val sdkFactory = ImaSdkFactory.getInstance()
    private val adsLoader: AdsLoader
    private var adsManager: AdsManager? = null
    private var listener: OnAdsPlayerListener? = null
    private val adErrorListeners = mutableListOf<(AdErrorEvent) -> Unit>()
    private val progressListeners = mutableListOf<AdProgressUpdatedListener>()
    /**
     * Callbacks that IMA registers through addCallback; the ads player's play, end and error
     * events are relayed to them.
     */
    private val callbacks = mutableListOf<VideoAdPlayer.VideoAdPlayerCallback>()
    /**
     * Read when LOADED arrives, so it has to be set before the ads finish loading.
     */
    private var isPreRoll = false
    private var destroyed = false

    private val videoAdPlayer = object : VideoAdPlayer {
        override fun loadAd(url: String) {
            // Only sets the source; playAd then prepares it, because play prepares a source that
            // is not prepared yet.
            builder.adsExoPlayerManager.setExtractorMediaSource(DataSourceCreator.UrlBuilder(url, builder.userAgent).build())
        }

        override fun playAd() {
            builder.adsExoPlayerManager.play()
        }

        override fun stopAd() {
            builder.adsExoPlayerManager.stop()
        }

        override fun pauseAd() {
            builder.adsExoPlayerManager.pause()
        }

        override fun resumeAd() {
            // If the player is not idle, play only resumes the prepared source.
            builder.adsExoPlayerManager.play()
        }

        override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            callbacks.add(callback)
        }

        override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            callbacks.remove(callback)
        }

        override fun getAdProgress(): VideoProgressUpdate {
            val player = builder.adsExoPlayerManager.player
            // Until the ad's duration is known, IMA is told the time is not ready.
            val progress = if (player == null || player.duration == C.TIME_UNSET) {
                VideoProgressUpdate.VIDEO_TIME_NOT_READY
            } else {
                VideoProgressUpdate(player.currentPosition, player.duration)
            }
            // Each IMA poll also pushes the same progress to the progress listeners.
            progressListeners.toList().forEach { it.onProgressUpdated(progress) }
            return progress
        }
    }

    private val adErrorListener = AdErrorEvent.AdErrorListener { event ->
        Log.w(TAG, "ad error: " + event.error.message)
        // Errors from both the loader and the manager land here. The current manager is dropped
        // before the listeners hear of the error.
        adsManager?.destroy()
        adsManager = null
        listener?.adsError()
        adErrorListeners.toList().forEach { it(event) }
    }

    private val adEventListener = AdEvent.AdEventListener { event ->
        when (event.type) {
            AdEvent.AdEventType.LOADED -> {
                listener?.adsLoad()
                // Any other ad stays loaded until startAds is called.
                if (isPreRoll) adsManager?.start()
            }
            AdEvent.AdEventType.STARTED -> listener?.adsStart()
            AdEvent.AdEventType.SKIPPED -> listener?.adsSkip()
            // IMA asks content to resume after an ad completed or was skipped.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> listener?.adsComplete()
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                // After the last ad, startAds and completeAd find no manager.
                adsManager?.destroy()
                adsManager = null
            }
            else -> Unit
        }
    }

    init {
        val manager = builder.adsExoPlayerManager
        manager.injectView(builder.videoPlayer)
        manager.addOnStateChangedListener { playWhenReady, playbackState ->
            if (playWhenReady && playbackState == Player.STATE_READY) callbacks.toList().forEach { it.onPlay() }
            if (playbackState == Player.STATE_ENDED) callbacks.toList().forEach { it.onEnded() }
        }
        // A player error reaches IMA as onError on each callback.
        manager.addOnPlayerErrorListener { callbacks.toList().forEach { it.onError() } }

        val settings = sdkFactory.createImaSdkSettings()
        // countryCode is passed as IMA's language setting.
        settings.setLanguage(builder.countryCode)
        adsLoader = sdkFactory.createAdsLoader(builder.context, settings)
        adsLoader.addAdErrorListener(adErrorListener)
        adsLoader.addAdsLoadedListener(AdsLoader.AdsLoadedListener { loaded ->
            if (destroyed) return@AdsLoadedListener
            // A second load replaces the earlier manager, which is destroyed first.
            adsManager?.destroy()
            val manager = loaded.adsManager
            adsManager = manager
            manager.addAdErrorListener(adErrorListener)
            manager.addAdEventListener(adEventListener)
            // init makes the manager load its ads. The LOADED event that follows is where a
            // pre-roll starts.
            manager.init()
        })
    }

    fun setListener(listener: OnAdsPlayerListener) {
        this.listener = listener
    }

    fun addAdErrorListener(listener: (AdErrorEvent) -> Unit) {
        adErrorListeners.add(listener)
    }

    fun addAdProgressUpdatedListener(listener: AdProgressUpdatedListener) {
        progressListeners.add(listener)
    }

    fun setPreRollAds(isPreRoll: Boolean) {
        this.isPreRoll = isPreRoll
    }

    fun requestAndPlayAds(adTagUrl: String) {
        // Each request gets a new display container around the same UI container and ad player.
        val container: AdDisplayContainer = sdkFactory.createAdDisplayContainer()
        container.setAdContainer(builder.adUiContainer)
        container.setPlayer(videoAdPlayer)
        val request = sdkFactory.createAdsRequest()
        request.adTagUrl = adTagUrl
        request.adDisplayContainer = container
        // The answer comes later, through the loaded listener or adErrorListener.
        adsLoader.requestAds(request)
    }

    /** Starts a loaded ad that has not started yet. */
    fun startAds() {
        adsManager?.start()
    }

    /** Tells IMA that content is complete and drops the current ad. */
    fun completeAd() {
        adsLoader.contentComplete()
        adsManager?.destroy()
        adsManager = null
    }

    fun destroy() {
        // Set first so that a load still in flight is ignored.
        destroyed = true
        completeAd()
        // Cleared so that IMA callbacks, the ads listener and the error listeners hear nothing
        // more.
        callbacks.clear()
        listener = null
        adErrorListeners.clear()
    }
}
