/*
 * Screen that shows a YouTube player above a paged list of videos, fetched as JSON from a YouTube
 * API URL. onCreate starts player initialization and the first fetch together. Whichever finishes
 * second cues the first video, because both onInitializationSuccess and the first response check
 * for the other's result. Later pages are requested by the endless-scroll listener, each one using
 * nextPageToken from the previous response. VideoAdapter calls play with a video id, and play cues
 * that video in the player.
 */
package com.tv.five.news.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.tv.five.news.R
import com.tv.five.news.adapter.VideoAdapter
import com.tv.five.news.service.PlayVideo
import com.tv.five.news.utils.Config
import com.tv.five.news.utils.EndlessRecyclerOnScrollListener

import org.json.JSONArray
import org.json.JSONObject

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class LiveActivity : AppCompatActivity(), YouTubePlayer.OnInitializedListener, PlayVideo {
    override fun play(videoId: String) {
        // Does nothing while the player has not finished initializing (or failed to), since
        // main_player is set only in onInitializationSuccess.
        main_player?.cueVideo(videoId)
    }

    var main_player: YouTubePlayer? = null
    var main_video: YouTubePlayerSupportFragment? = null
    var videoAdapter: VideoAdapter? = null
    /**
     * Request code for the recovery dialog; onActivityResult retries initialization when this code
     * comes back.
     */
    val RECOVERY_REQUEST = 1
    /**
     * Empty means no page has loaded yet; callAPI uses this to choose the centre spinner over the
     * bottom one and to cue the first video.
     */
    var nextPageToken: String = ""
    var jsonArray: JSONArray = JSONArray()
    /**
     * First video of the first page, kept so onInitializationSuccess can cue it if the list loaded
     * before the player was ready.
     */
    var video_id: String = ""

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    protected fun getPlayerProvider(): YouTubePlayer.Provider {
        return main_video!!
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == RECOVERY_REQUEST) {
            // Retries initialization whatever resultCode is, once the user has left the error
            // dialog.
            getPlayerProvider().initialize(Config.YT_KEY, this)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        this.main_video =
            supportFragmentManager.findFragmentById(R.id.main_video) as YouTubePlayerSupportFragment?
        main_video!!.initialize(Config.YT_KEY, this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = layoutManager
        try {
            val scrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
                // current_page is ignored because nextPageToken already carries the position.
                override fun onLoadMore(current_page: Int) {
                    callAPI()
                }
            }
            findViewById<RecyclerView>(R.id.recycleView).addOnScrollListener(scrollListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        videoAdapter = VideoAdapter(this, jsonArray, this)
        findViewById<RecyclerView>(R.id.recycleView).adapter = videoAdapter
        // The two-argument Html.fromHtml exists only from API 24; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.live).setText(
                Html.fromHtml(
                    getString(R.string.live),
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
        } else {
            findViewById<TextView>(R.id.live).setText(Html.fromHtml(getString(R.string.live)))
        }
        callAPI()
    }

    private fun callAPI() {
        // Example: the first call, with an empty token, shows centerProgress; once a response has
        // set the token, scroll loads show bottomProgress.
        if(nextPageToken == ""){findViewById<ProgressBar>(R.id.centerProgress).visibility = View.VISIBLE} else { findViewById<ProgressBar>(R.id.bottomProgress).visibility = View.VISIBLE}
        AndroidNetworking.get(Config.YT_NEXT_URL + this.nextPageToken)
            .setTag("data")
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    println(response)
                    // Checked before the token is overwritten below, so it hides the same spinner
                    // that callAPI showed.
                    if(nextPageToken == ""){findViewById<ProgressBar>(R.id.centerProgress).visibility = View.GONE} else { findViewById<ProgressBar>(R.id.bottomProgress).visibility = View.GONE}
                    try {
                        // The field is replaced with this page's items, not appended to, and that
                        // array is what refresh receives.
                        this@LiveActivity.jsonArray = response.getJSONArray("items")
                        videoAdapter!!.refresh(this@LiveActivity.jsonArray)
                        if (this@LiveActivity.nextPageToken == "") {
                            // Only on the first page; if the player is not ready yet, the id waits
                            // in video_id.
                            this@LiveActivity.video_id =  jsonArray.getJSONObject(0).getJSONObject("id").getString("videoId")
                            if (this@LiveActivity.main_player != null) {
                                this@LiveActivity.main_player!!.cueVideo(this@LiveActivity.video_id)
                            }
                        }
                        // The last page has no nextPageToken: scrolling asks for no further
                        // page, and getString throws, so the token keeps its previous value.
                        if (!response.has("nextPageToken")) findViewById<RecyclerView>(R.id.recycleView).clearOnScrollListeners()
                        this@LiveActivity.nextPageToken = response.getString("nextPageToken")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        if(nextPageToken == ""){findViewById<ProgressBar>(R.id.centerProgress).visibility = View.GONE} else { findViewById<ProgressBar>(R.id.bottomProgress).visibility = View.GONE}
                    }

                }

                override fun onError(anError: ANError) {
                    if(nextPageToken == ""){findViewById<ProgressBar>(R.id.centerProgress).visibility = View.GONE} else { findViewById<ProgressBar>(R.id.bottomProgress).visibility = View.GONE}
                    println(anError)
                }
            })
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
        // A recoverable error shows the error dialog, whose result returns to onActivityResult
        // under RECOVERY_REQUEST.
        if (result!!.isUserRecoverableError) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show()
        } else {
            Toast.makeText(this, getString(R.string.error_init_yt), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        // Covers the case where the first page arrived before the player did.
        if (video_id != "") {
            player!!.cueVideo(video_id)
        }
        this.main_player = player
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up button closes this screen rather than navigating to a parent activity.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
