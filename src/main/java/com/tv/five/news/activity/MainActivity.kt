/*
 * Hosts the app's home screen: it wraps its context for Calligraphy, puts a HomeFragment into the
 * frame layout and wires a navigation drawer whose entries close the drawer and then switch the
 * home pager, open other activities, share text or open a URL. The toolbar's live button and the
 * drawer's live entry both start LiveTvFullScreenActivity with the same "ChannelName" extra.
 * Drawer labels are filled from string resources parsed as HTML. A banner ad is requested last and
 * shown only once it loads. Everything is set up in onCreate; the only other state is the fragment
 * reference the home entry uses.
 */
package com.tv.five.news.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.tv.five.news.R
import com.tv.five.news.fragments.HomeFragment
import com.evvolin.vidlibrary.views.LiveTvFullScreenActivity
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

@Suppress("DEPRECATION")
class MainActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any click listener exists (the restored fragment after a recreation),
     * so the home entry's listener can call setHomePager on it with !!.
     */
    private var homeFragment: HomeFragment? = null

    /**
     * Calligraphy's wrapper has to be in place before any view is inflated, so it is installed
     * here and not in onCreate.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    /**
     * While the drawer is open, one back press only closes it; the activity handles back normally
     * only when the drawer is closed.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // A new fragment is made and added only on a fresh start. After a recreation the fragment
        // manager restores the fragment it already had, and that one is kept; adding again would
        // stack a second copy in frameLayout.
        if (savedInstanceState == null) {
            homeFragment = HomeFragment()
            supportFragmentManager.beginTransaction()
                    .add(R.id.frameLayout, homeFragment)
                    .commit()
        } else {
            homeFragment = supportFragmentManager.findFragmentById(R.id.frameLayout) as HomeFragment?
        }
        // Links the toolbar's navigation icon to the drawer. Registering the toggle as a drawer
        // listener keeps the icon in step while the drawer slides, and syncState matches it to the
        // drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(this@MainActivity, findViewById<DrawerLayout>(R.id.drawer_layout), findViewById<Toolbar>(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        toggle.syncState()


        // Starts the same live screen as the drawer's live entry further down, with "ChannelName"
        // set to "tv5". Keep the two in step if that extra changes.
        findViewById<TextView>(R.id.live).setOnClickListener {
            val intent = Intent(this@MainActivity, LiveTvFullScreenActivity::class.java)
            intent.putExtra("ChannelName", "tv5")
            startActivity(intent)
        }


        // Views inside the drawer are looked up through the NavigationView that contains them.
        findViewById<NavigationView>(R.id.nav_view).findViewById<ImageView>(R.id.nav_menu).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        }


        // Each drawer entry closes the drawer before acting. This one stays in the activity and
        // asks the fragment to reset its pager, and it relies on homeFragment having been set in
        // onCreate.
        findViewById<NavigationView>(R.id.nav_view).findViewById<LinearLayout>(R.id.nav_home).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            homeFragment!!.setHomePager()
        }

        findViewById<NavigationView>(R.id.nav_view).findViewById<LinearLayout>(R.id.nav_settings).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            val intent = Intent(this@MainActivity, SettingsActivity::class.java)
            startActivity(intent)
        }

        findViewById<NavigationView>(R.id.nav_view).findViewById<LinearLayout>(R.id.nav_live_tv).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            val intent = Intent(this@MainActivity, LiveTvFullScreenActivity::class.java)
            intent.putExtra("ChannelName", "tv5")
            startActivity(intent)
        }

        findViewById<NavigationView>(R.id.nav_view).findViewById<LinearLayout>(R.id.nav_videos).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            val intent = Intent(this@MainActivity, LiveActivity::class.java)
            startActivity(intent)
        }

        // Wraps the ACTION_SEND intent in a chooser titled by share_via, so the user picks the
        // target app each time.
        findViewById<NavigationView>(R.id.nav_view).findViewById<LinearLayout>(R.id.nav_share).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text))
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
        }

        // The fb_channel resource string is parsed as a URI, and ACTION_VIEW lets the system pick
        // a handler. The next entry does the same with twitter_channel.
        findViewById<NavigationView>(R.id.nav_view).findViewById<LinearLayout>(R.id.nav_like_fb).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            val url = getString(R.string.fb_channel)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        findViewById<NavigationView>(R.id.nav_view).findViewById<LinearLayout>(R.id.nav_follow_tt).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            val url = getString(R.string.twitter_channel)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        findViewById<NavigationView>(R.id.nav_view).findViewById<LinearLayout>(R.id.nav_about_us).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            val intent = Intent(this@MainActivity, AboutUsActivity::class.java)
            startActivity(intent)
        }

        // Html.fromHtml with a flag exists only from API 24 (N), so older devices take the
        // one-argument form, which is deprecated; that is why the class carries
        // @Suppress("DEPRECATION"). Both branches set the same nine labels from the same
        // resources, so a new label must be added to both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_home).text = Html.fromHtml(getString(R.string.home), Html.FROM_HTML_MODE_LEGACY)
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_settings).text = Html.fromHtml(getString(R.string.settings), Html.FROM_HTML_MODE_LEGACY)
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_live_tv).text = Html.fromHtml(getString(R.string.live_tv), Html.FROM_HTML_MODE_LEGACY)
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_videos).text = Html.fromHtml(getString(R.string.videos), Html.FROM_HTML_MODE_LEGACY)
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_share).text = Html.fromHtml(getString(R.string.share), Html.FROM_HTML_MODE_LEGACY)
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_like_fb).text = Html.fromHtml(getString(R.string.like_fb), Html.FROM_HTML_MODE_LEGACY)
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_follow_tt).text = Html.fromHtml(getString(R.string.follow_tt), Html.FROM_HTML_MODE_LEGACY)
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_about_us).text = Html.fromHtml(getString(R.string.about_us), Html.FROM_HTML_MODE_LEGACY)
            findViewById<TextView>(R.id.live).text = Html.fromHtml(getString(R.string.live), Html.FROM_HTML_MODE_LEGACY)

        } else {

            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_home).text = Html.fromHtml(getString(R.string.home))
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_settings).text = Html.fromHtml(getString(R.string.settings))
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_live_tv).text = Html.fromHtml(getString(R.string.live_tv))
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_videos).text = Html.fromHtml(getString(R.string.videos))
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_share).text = Html.fromHtml(getString(R.string.share))
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_like_fb).text = Html.fromHtml(getString(R.string.like_fb))
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_follow_tt).text = Html.fromHtml(getString(R.string.follow_tt))
            findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_about_us).text = Html.fromHtml(getString(R.string.about_us))
            findViewById<TextView>(R.id.live).text = Html.fromHtml(getString(R.string.live))
        }

        // The listener is attached after loadAd is called. The view is made VISIBLE only in
        // onAdLoaded, so if no ad loads it keeps the visibility its layout gives it.
        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
        findViewById<AdView>(R.id.adView).adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                findViewById<AdView>(R.id.adView).visibility = View.VISIBLE
            }
        }
    }


}
