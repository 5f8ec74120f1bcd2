/*
 * Shows news stories in a ViewPager that starts at the page given by the "position" extra. When
 * started with ACTION_VIEW, it takes an id from the end of the data string and fetches that story
 * from Config.singleNews. On success it stores the result in the shared Config.news_json and
 * builds the pager from it. Any other start assumes Config.news_json is already filled and builds
 * the pager straight away. A live button and a banner ad are set up the same way as on the home
 * screen.
 */
package com.tv.five.news.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.tv.five.news.R
import com.tv.five.news.adapter.NewsPagerAdapter
import com.tv.five.news.utils.Config
import com.evvolin.vidlibrary.views.LiveTvFullScreenActivity
import org.json.JSONObject
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

@Suppress("DEPRECATION")
class ReadNewsActivity : AppCompatActivity() {


    /**
     * Fetches one story by id and, on success, replaces Config.news_json and rebuilds the pager.
     */
    private fun callAPI(id: String) {

        // The dialog only warns the user. The progress bar and the request below run whether or
        // not the device is online.
        if (!Config.isOnline(this)) {
            SweetAlertDialog(this)
                    .setTitleText(getString(R.string.warning))
                    .setContentText(getString(R.string.internet_connection))
                    .show()
        }
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

        // The id is appended directly to Config.singleNews. The response arrives through the
        // listener below, which hides the progress bar on both success and error.
        AndroidNetworking.get(Config.singleNews + id)
                .setTag("data")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        println(response)
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        try {
                            // getString and getJSONArray throw if their key is missing, and the
                            // catch only prints the error. Any status other than "success" leaves
                            // the pager as it was. The page count comes from the new array's
                            // length, and the starting page is the activity intent's "position"
                            // extra, which defaults to 0.
                            if (response.getString("status") == "success") {
                                Config.news_json = response.getJSONArray("data")
                                findViewById<ViewPager>(R.id.viewPager).adapter = NewsPagerAdapter(supportFragmentManager, Config.news_json.length())
                                findViewById<ViewPager>(R.id.viewPager).currentItem = intent.getIntExtra("position", 0)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // On failure the spinner is hidden and the pager is left without an adapter.
                    override fun onError(anError: ANError) {
                        println(anError)
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    }
                })

    }


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_news)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        val action: String? = intent.action

        // An ACTION_VIEW start goes through onNewIntent, so the first launch and later intents
        // take the same path. Otherwise Config.news_json must already hold the list, because its
        // length sizes the pager.
        if (Intent.ACTION_VIEW == action) {
            onNewIntent(intent)
        } else {
            findViewById<ViewPager>(R.id.viewPager).adapter = NewsPagerAdapter(supportFragmentManager, Config.news_json.length())
            findViewById<ViewPager>(R.id.viewPager).currentItem = getIntent().getIntExtra("position", 0)
        }


        findViewById<TextView>(R.id.live).setOnClickListener {
            val intent = Intent(this@ReadNewsActivity, LiveTvFullScreenActivity::class.java)
            intent.putExtra("ChannelName", "tv5")
            startActivity(intent)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.live).text = Html.fromHtml(getString(R.string.live), Html.FROM_HTML_MODE_LEGACY)
        } else {

            findViewById<TextView>(R.id.live).text = Html.fromHtml(getString(R.string.live))
        }


        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
        findViewById<AdView>(R.id.adView).adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                findViewById<AdView>(R.id.adView).visibility = View.VISIBLE
            }
        }


    }

    /**
     * Only ACTION_VIEW intents that carry a data string are handled; anything else is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        val action: String? = intent.action
        val data: String? = intent.dataString

        if (Intent.ACTION_VIEW == action && data != null) {
            // Takes everything after the last "=": a data string ending in "?id=42" gives "42". If
            // there is no "=", lastIndexOf returns -1 and the index becomes 0, so the whole string
            // is used.
            val newsId = data.substring(data.lastIndexOf("=") + 1)
            callAPI(newsId)
        }
    }

    /**
     * The up button finishes the activity, and the return value still comes from the super call.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
