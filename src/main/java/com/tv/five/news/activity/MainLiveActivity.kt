/*
 * Shows a live stream page inside a WebView, using the toolbar's up button as the only way back.
 * onCreate sets up the action bar without a title and configures the WebView's settings. It then
 * loads fixed HTML that holds a single iframe, and onOptionsItemSelected closes the activity when
 * home is tapped.
 */
package com.tv.five.news.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import com.tv.five.news.R
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

@Suppress("DEPRECATION")
class MainLiveActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_live)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        // JavaScript and automatic image loading are turned on so the iframe's page can run its
        // scripts and show its images.
        val webSettings = findViewById<WebView>(R.id.webview).settings
        webSettings.javaScriptEnabled = true

        webSettings.loadsImagesAutomatically = true
        webSettings.allowFileAccess = true
        // TEXT_AUTOSIZING exists only from API 19 (KitKat), so older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        } else {
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }

        // loadData takes the markup itself, not a URL, with MIME type text/html and UTF-8
        // encoding; it is read as a data URL, so '#' is written %23. The iframe's fixed 640px by
        // 360px size is set in this string.
        findViewById<WebView>(R.id.webview).loadData("<iframe src=\"http://evvolin.com/live/midroll/html/tv5.html%23mute\" width=\"640px\" height=\"360px\"" +
                " frameborder=\"0\" scrolling=\"no\" allowfullscreen=\"allowfullscreen\">" +
                "<span data-mce-type=\"bookmark\" style=\"display: inline-block; width: 0px; overflow: hidden; line-height: 0;\" class=\"mce_SELRES_start\">\uFEFF</span></iframe>",
                "text/html", "UTF-8")
    }


    /**
     * On the up button the activity finishes, and the super call still decides the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
