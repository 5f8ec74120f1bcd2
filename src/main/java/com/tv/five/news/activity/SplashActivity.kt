/*
 * Plays a video bundled with the app as a full-screen splash, then opens MainActivity when
 * playback completes.
 */
package com.tv.five.news.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Window
import android.view.WindowManager
import android.widget.VideoView

import com.tv.five.news.R

class SplashActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener {
    /**
     * finish() removes the splash from the back stack, so pressing Back in MainActivity does not
     * replay it.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title removal must be requested before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)
        val uri = "android.resource://" + packageName + "/" + R.raw.splash

        val videoView = findViewById<VideoView>(R.id.videoView)
        videoView.setVideoPath(uri)
        videoView.start()

        videoView.setOnCompletionListener(this)
    }
}
