/*
 * Plays a content stream and a separate ad stream inside one host FrameLayout, using two
 * ExoPlayerManager instances whose views sit in two stacked child layers. load or loadPromo
 * attaches the views, registers content listeners, builds an AdPlayerController that drives the ad
 * player, then sets the source and starts content. Ad callbacks and content listeners share the
 * pre-roll and pause flags: while a pre-roll is pending, content is paused whenever it tries to
 * play; when ads finish or fail, the content layer is shown again. setLiveStreamListener and
 * setOnAdListener must be called before callbacks fire, since those fields are lateinit.
 */
package com.evvolin.vidlibrary.player

import android.content.Context
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import com.github.aakira.playermanager.DataSourceCreator
import com.github.aakira.playermanager.ExoPlayerManager
import com.github.aakira.playermanager.ima.AdPlayerController
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlaybackControlView
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.util.Util

/**
 * Every child view and layer is created from the given context at construction; only the host
 * container comes from outside.
 */
class StreamPlayer(context: Context, container: FrameLayout) {

    private val TAG = StreamPlayer::class.java.simpleName

    private var mContext: Context = context
    private var mContainer: FrameLayout = container
    /**
     * The content layer is added to the host before the ads layer, so the ads layer is drawn above
     * it.
     */
    private var mLivePlayerContainer: FrameLayout = FrameLayout(mContext)
    private var mAdsPlayerContainer: FrameLayout = FrameLayout(mContext)

    //Content Player
    private lateinit var mStreamType: StreamType
    /**
     * Set by load, loadPromo or updatePromo; startStream reads it, so calling startStream first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mStreamUrl: String
    private val mPlayer: ExoPlayerManager = ExoPlayerManager(context)
    private var mPlayerView: SimpleExoPlayerView = SimpleExoPlayerView(mContext)
    /**
     * Set by the host. When true, adsStart pauses the ad at once and afterAdsComplete leaves
     * content paused.
     */
    private var mIsPause = false

    //Ads Player
    private var mIsPreRollAds = false
    private val mAdsPlayer: ExoPlayerManager = ExoPlayerManager(context)
    private var mAdsPlayerView: SimpleExoPlayerView = SimpleExoPlayerView(mContext)
    /**
     * Recreated on every updateAdsController, so at most one controller is bound to the ad view at
     * a time.
     */
    private var mAdPlayerController: AdPlayerController? = null
    private lateinit var mLiveListener: OnLiveStreamListener
    private lateinit var mAdsPlayerListener: OnAdsListener
    private var mIsStop = false
    /**
     * True after pauseAds or pauseHideAds, false after playAds; reported through isAdsPause.
     */
    private var mIsAdPause = false

    interface OnLiveStreamListener {
        fun liveStarted()
        fun onVideoStateChanged(playWhenReady: Boolean, playbackState: Int)
        fun contentVideoSizeChanged(width: Int, height: Int)
        fun contentPlayerError()
    }

    interface OnAdsListener {
        fun onVideoStateChanged(playbackState: Int)
        fun onAdLoaded()
        fun onAdStart()
        fun onAdFirstQuartile()
        fun onAdEnd()
        fun onAdSkipped()
        fun onAdError()
        fun adPlayerError()
    }

    /**
     * Destroys any earlier controller, then builds one that renders ad UI in the host container
     * and plays through the ads manager. It then applies the current pre-roll flag and requests
     * ads only for a non-null, non-empty URL.
     */
    private fun updateAdsController(adsUrl: String?) {

        if (mAdPlayerController != null) {
            mAdPlayerController?.destroy()
            mAdPlayerController = null
        }

        mAdPlayerController = AdPlayerController.Builder(
                context = mContext,
                videoPlayer = mAdsPlayerView,
                adUiContainer = mContainer,
                countryCode = "us",
                userAgent = Util.getUserAgent(mContext, "UserAgent"),
                adsExoPlayerManager = mAdsPlayer
        ).create()

        mAdPlayerController?.setListener(mAdsListener)

        // On an ad error, the content layer is shown and the pre-roll flag is cleared, so the
        // state listener stops pausing content.
        mAdPlayerController?.addAdErrorListener(error@ {
            updatePlayerContainer(false)
            mIsPreRollAds = false
            mAdsPlayerListener?.onAdError()
        })

        mAdPlayerController?.setPreRollAds(mIsPreRollAds)
        // With mIsPreRollAds true, the ads layer is visible and the content layer invisible before
        // any ad has loaded.
        updatePlayerContainer(mIsPreRollAds)

        if (adsUrl != null && adsUrl.isNotEmpty()) {
            mAdPlayerController?.requestAndPlayAds(adsUrl)
        }

    }

    /**
     * Only the ad surface is marked as a media overlay, so it stacks above the content surface.
     * The casts require both views to use a SurfaceView.
     */
    private fun updateZOrder() {
        (mPlayerView.videoSurfaceView as SurfaceView).setZOrderMediaOverlay(false)
        (mAdsPlayerView.videoSurfaceView as SurfaceView).setZOrderMediaOverlay(true)
    }

    fun requestAds(adsUrl: String) {
        if (mAdPlayerController != null) {
            mAdPlayerController?.requestAndPlayAds(adsUrl)
        }
    }

    fun startAds() {
        if (mAdPlayerController != null) {
            mAdPlayerController?.startAds()
        }
    }

    fun startStream() {
        setDataSource(mStreamType, mStreamUrl)
        mPlayer?.play()
    }

    /**
     * Applied immediately to an existing controller; otherwise it is kept for the next
     * updateAdsController.
     */
    fun setPreRollAds(isPreRollAds: Boolean) {
        mIsPreRollAds = isPreRollAds
        if (mAdPlayerController != null) {
            mAdPlayerController?.setPreRollAds(mIsPreRollAds)
        }
    }

    fun setAdStop(isStop: Boolean) {
        mIsStop = isStop
    }

    fun playAds() {
        showAdsContentPlayer()
        mAdsPlayer?.play()
        mIsAdPause = false
    }

    /**
     * Only switches the two layers; the video surfaces inside them are shown and hidden
     * separately.
     */
    fun updatePlayerContainer(isAdsEnable: Boolean) {
        if (isAdsEnable) {
            mAdsPlayerContainer.visibility = View.VISIBLE
            mLivePlayerContainer.visibility = View.INVISIBLE
        } else {
            mAdsPlayerContainer.visibility = View.INVISIBLE
            mLivePlayerContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Forwards controller events to the host's OnAdsListener and switches layers and surfaces as
     * ads start and end.
     */
    private val mAdsListener: AdPlayerController.OnAdsPlayerListener = object : AdPlayerController.OnAdsPlayerListener {
        override fun adsLoad() {
            mAdsPlayerListener?.onAdLoaded()
        }

        // Content is hidden and paused and the ad surface shown; if the host has paused, the ad is
        // paused as soon as it starts.
        override fun adsStart() {
            mAdsPlayerListener?.onAdStart()
            updatePlayerContainer(true)
            pauseHidePlayer()
            showAdsContentPlayer()
            if (mIsPause) pauseAds()
        }

        override fun adsComplete() {
            mAdsPlayerListener?.onAdEnd()
            afterAdsComplete()
        }

        override fun adsSkip() {
            mAdsPlayerListener?.onAdSkipped()
        }

        // Only clears the flag; the layer switch for errors is done by the listener added in
        // updateAdsController.
        override fun adsError() {
            mIsPreRollAds = false
        }
    }

    fun setListener() {

        mPlayer?.addOnPlayerErrorListener {
            mLiveListener?.contentPlayerError()
            // After reporting a content error, the player is prepared again to retry the same
            // source while playback is still wanted: a host that gives up pauses or releases it.
            if (mPlayer.isPlaying) mPlayer?.prepare(true, false)
        }

        // Content size changes switch to the content layer only when no pre-roll is pending, so a
        // pre-roll keeps the ads layer on top.
        mPlayer?.addOnVideoSizeChangedListener { width, height, unappliedRotationDegrees, pixelWidthHeightRatio ->
            if (!mIsPreRollAds) {
                updatePlayerContainer(false)
                hideAdsContentPlayer()
                mLiveListener?.contentVideoSizeChanged(width, height)
            }
        }

        // If content is about to play while a pre-roll is pending, it is paused, so content cannot
        // start before the ad. The host still receives every state change.
        mPlayer?.addOnStateChangedListener { playWhenReady, playbackState ->

            if (playWhenReady) {
                if (mIsPreRollAds) mPlayer.pause()
            }
            mLiveListener?.onVideoStateChanged(playWhenReady, playbackState)
        }

    }

    /**
     * Example: a pre-roll ends while mIsPause is true; the layers switch and the content surface
     * is shown, but content stays paused until resumeShowPlayer.
     */
    fun afterAdsComplete() {
        mIsPreRollAds = false
        updatePlayerContainer(false)
        hideAdsContentPlayer()
        showContentPlayer()
        if (!mIsPause) resumeShowPlayer()
    }

    fun hideAdsContentPlayer() {
        mAdsPlayerView.videoSurfaceView.visibility = View.INVISIBLE
    }

    fun showAdsContentPlayer() {
        mAdsPlayerView.videoSurfaceView.visibility = View.VISIBLE
    }

    fun hideContentPlayer() {
        mPlayerView.videoSurfaceView.visibility = View.INVISIBLE
    }

    fun showContentPlayer() {
        mPlayerView.videoSurfaceView.visibility = View.VISIBLE
    }

    /**
     * Returns true when the content surface is VISIBLE.
     */
    fun isContentPlayerHide(): Boolean {
        return mPlayerView.videoSurfaceView.visibility == View.VISIBLE
    }

    fun resumeShowPlayer() {
        showContentPlayer()
        mPlayer?.play()
    }

    fun seekTo(pos: Long) {
        mPlayer?.seekTo(pos)
        mPlayer?.play()
    }

    fun showContentPlayerLive() {
        showContentPlayer()
        mPlayer?.seekTo(C.TIME_UNSET)
        mPlayer?.play()
    }

    /**
     * Pauses both players without changing mIsAdPause or any visibility.
     */
    fun pause() {
        mAdsPlayer?.pause()
        mPlayer?.pause()
    }

    fun pauseAds() {
        mAdsPlayer?.pause()
        mIsAdPause = true
    }

    fun pauseHideAds() {
        hideAdsContentPlayer()
        mAdsPlayer?.pause()
        mIsAdPause = true
    }

    fun pausePlayer() {
        mPlayer?.pause()
    }

    fun pauseHidePlayer() {
        hideContentPlayer()
        mPlayer?.pause()
    }

    /**
     * Hides and pauses both surfaces and sets mIsAdPause.
     */
    fun onPause() {
        pauseHidePlayer()
        pauseHideAds()
    }

    /**
     * Starts the ads player and shows its surface whether or not an ad is active.
     */
    fun onResume() {
        resumeShowPlayer()
        playAds()
    }

    /**
     * The !! throws NullPointerException if the manager holds no player.
     */
    fun getSimplePlayer(): SimpleExoPlayer {
        return mPlayer?.player!!
    }

    fun stop() {
        mPlayer?.stop()
        mAdsPlayer?.stop()
    }

    /**
     * Views are hidden and detached before the players are released. The ads controller is
     * destroyed last.
     */
    fun release() {
        hideAdsContentPlayer()
        hideContentPlayer()
        releaseAds()
        releasePlayer()
        stop()
        mAdPlayerController?.destroy()
    }

    fun releaseAds() {
        mAdsPlayerContainer?.removeAllViews()
        mAdsPlayer?.stop()
        mAdsPlayer?.release()
    }

    fun releasePlayer() {
        mLivePlayerContainer?.removeAllViews()
        mPlayer?.release()
    }

    fun isPlaying(): Boolean {

        var isPlaying = false

        if (mPlayer != null) {
            isPlaying = mPlayer.isPlaying
        }

        return isPlaying
    }

    fun isAdsPlaying(): Boolean {
        return mAdsPlayer.isPlaying
    }

    /**
     * File URLs are parsed straight into a Uri. HLS and Mp4 sources go through UrlBuilder with a
     * user agent built from the context.
     */
    fun setDataSource(streamType: StreamType, url: String) {

        val urlBuilder = DataSourceCreator.UrlBuilder(url, Util.getUserAgent(mContext, "UserAgent"))

        when (streamType) {
            StreamType.File -> {
                mPlayer?.setExtractorMediaSource(Uri.parse(url))
            }

            StreamType.HLS -> {
                mPlayer?.setHlsSource(urlBuilder?.build())
            }

            StreamType.Mp4 -> {
                mPlayer?.setExtractorMediaSource(urlBuilder?.build())
            }

        }

    }

    /**
     * Order: the views are attached to their layers, the layers are added to the host, content
     * listeners are registered, the ad controller is built and the surfaces ordered; only then
     * does content start. Unlike loadPromo, it makes the host container visible.
     */
    fun load(url: String, adsUrl: String?, streamType: StreamType) {

        mStreamType = streamType
        mStreamUrl = url

        mPlayerView.hideController()
        mPlayerView?.setControllerVisibilityListener { mPlayerView?.hideController() }
        mAdsPlayerView.hideController()
        mAdsPlayerView?.setControllerVisibilityListener { mAdsPlayerView?.hideController() }

        mLivePlayerContainer?.removeAllViews()
        mLivePlayerContainer?.addView(mPlayerView)
        mAdsPlayerContainer?.removeAllViews()
        mAdsPlayerContainer?.addView(mAdsPlayerView)
        mContainer.addView(mLivePlayerContainer)
        mContainer.addView(mAdsPlayerContainer)

        mContainer.visibility = View.VISIBLE
        mPlayer.injectView(mPlayerView)
        setListener()

        updateAdsController(adsUrl)
        updateZOrder()
        startStream()
    }

    /**
     * Same steps as load, except the host container's visibility is left unchanged.
     */
    fun loadPromo(url: String, adsUrl: String?, streamType: StreamType) {

        mStreamType = streamType
        mStreamUrl = url

        mPlayerView.hideController()
        mPlayerView?.setControllerVisibilityListener { mPlayerView?.hideController() }
        mAdsPlayerView.hideController()
        mAdsPlayerView?.setControllerVisibilityListener { mAdsPlayerView?.hideController() }

        mLivePlayerContainer?.removeAllViews()
        mLivePlayerContainer?.addView(mPlayerView)
        mAdsPlayerContainer?.removeAllViews()
        mAdsPlayerContainer?.addView(mAdsPlayerView)
        mContainer.addView(mLivePlayerContainer)
        mContainer.addView(mAdsPlayerContainer)

        mPlayer.injectView(mPlayerView)
        setListener()

        updateAdsController(adsUrl)
        updateZOrder()
        startStream()
    }

    /**
     * Reuses the attached views and listeners, switches content to the new source and plays it,
     * then rebuilds the ad controller. If a pre-roll is pending, the state listener pauses that
     * playback.
     */
    fun updatePromo(url: String, adsUrl: String?, streamType: StreamType) {

        mStreamType = streamType
        mStreamUrl = url
        updateZOrder()
        setDataSource(mStreamType, mStreamUrl)
        mPlayer?.prepare(true, false)
        mPlayer?.play()
        updateAdsController(adsUrl)

    }

    /**
     * The !! throws NullPointerException if the manager holds no player.
     */
    fun getDuration(): Long {
        return mPlayer?.player?.duration!!
    }

    fun getBufferPercentage(): Int? {
        return mPlayer?.player?.bufferedPercentage
    }

    fun getCurrentPosition(): Long {
        return mPlayer?.player?.currentPosition!!
    }

    fun isAdsPause(): Boolean {
        return mIsAdPause
    }

    fun setLiveStreamListener(listener: OnLiveStreamListener) {
        mLiveListener = listener
    }

    fun setOnAdListener(listener: OnAdsListener) {
        mAdsPlayerListener = listener
    }

    fun getDefaultTrackSelector(): DefaultTrackSelector {
        return mPlayer.defaultTrackSelector
    }

    fun setIsPause(isPause: Boolean) {
        mIsPause = isPause
    }

    /**
     * Selects how setDataSource builds the content source.
     */
    enum class StreamType {
        HLS, File, Mp4
    }

}
