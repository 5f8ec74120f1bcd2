/*
 * Shows one news post from the shared Config.news_json array as a scrollable article. The fragment
 * reads the post index from its arguments, fills in the title and date, shows either a featured
 * image or a cued YouTube video, and renders the post body in a WebView using the page wrapper
 * from getHtmlData. When a video is present, video_url is set before the player is initialized,
 * because onInitializationSuccess reads it to cue the clip. A recoverable player error goes
 * through an error dialog and returns through onActivityResult for a retry. The bottom bar shares
 * the post as text, an intro overlay is shown once, and a banner ad appears only after it loads.
 */
package com.tv.five.news.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.tv.five.news.R
import com.tv.five.news.utils.Config

import java.io.File
import java.io.FileOutputStream

class ReadNewsFragment : Fragment(), YouTubePlayer.OnInitializedListener {

    /**
     * The ScrollView found in onCreateView; the image-sharing shareScreen dereferences it with !!,
     * so it only works after the view has been created.
     */
    var rootView: ScrollView? = null

    /**
     * Renders a view into a new ARGB_8888 bitmap of the given size, so the caller can pass the
     * full content size instead of the visible size; for 1080x4000 that is 1080*4000*4 =
     * 17,280,000 bytes.
     */
    private fun getBitmapFromView(view: View, totalHeight: Int, totalWidth: Int): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = view.background
        // The view's own background is painted first, or plain white when it has none, so
        // transparent areas do not come out clear in the PNG.
        if (bgDrawable != null)
            bgDrawable.draw(canvas)
        else
            canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return returnedBitmap
    }

    /**
     * Wraps a post body in a full HTML page whose CSS loads a bundled font from the asset folder
     * and caps images and iframes at 100% width, centred, so content never overflows the WebView.
     */
    private fun getHtmlData(bodyHTML: String): String {
        var head = "<html><head><style> @font-face {   font-family: 'MyFont';   src: url('file:///android_asset/fonts/mallanna.ttf'); } body {    font-family: MyFont;    font-size: 18px;} img{max-width: 100%; width:auto; height: auto;display: block;margin-left: auto;margin-right: auto;} iframe{max-width: 100%; width:auto; display: block;margin-left: auto;margin-right: auto;}</style></head>"
        return "$head<body>$bodyHTML</body></html>"
    }

    /**
     * Set only when the post has a video; getYouTubeProvider and the retry in onActivityResult
     * assume it is non-null.
     */
    var main_video: YouTubePlayerSupportFragment? = null
    /**
     * Request code passed to the player's error dialog and matched again in onActivityResult.
     */
    val RECOVERY_REQUEST = 1

    protected fun getYouTubeProvider(): YouTubePlayer.Provider {
        return main_video!!
    }

    /**
     * Retries player initialization whenever this request code comes back, whatever the resultCode
     * is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubeProvider().initialize(Config.YT_KEY, this)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_read_news, container, false)
        // Falls back to index 0 when no position argument was stored; an index outside news_json
        // makes getJSONObject throw.
        val position = arguments.getInt("position", 0)
        val post = Config.news_json.getJSONObject(position)
        // Turns the numeric HTML entities that appear in titles (ellipsis, curly single quotes, en
        // dash, curly double quotes) into plain characters, because the title is shown in a
        // TextView, not as HTML.
        val title = post.getString("title")
                .replace("&#8230;", "...")
                .replace("&#8216;", "‘")
                .replace("&#8217;", "’")
                .replace("&#8211;", "-")
                .replace("&#8220;", "\"")
                .replace("&#8221;", "\"")
        val img_url = post.getString("featured_img")
        val post_url = post.getString("post_url")
        // The body gets fewer replacements, since the WebView decodes any remaining entities
        // itself.
        var html_data = post.getString("content")
                .replace("&#8211;", "-")
                .replace("&#8220;", "\"")
                .replace("&#8221;", "\"")
        // A missing or empty video_url key selects the image branch; otherwise the video frame
        // replaces the image.
        if (post.has("video_url") && post.getString("video_url") != ""){
            video_url = post.getString("video_url")
            view.findViewById<FrameLayout>(R.id.read_video_layout).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.read_image).visibility = View.GONE
            // The player fragment is looked up as a child fragment, so it has to be declared
            // inside fragment_read_news's layout.
            main_video = childFragmentManager.findFragmentById(R.id.read_video) as YouTubePlayerSupportFragment?
            main_video!!.initialize(Config.YT_KEY, this)
        }else{
            Glide.with(activity).load(img_url).into(view.findViewById<ImageView>(R.id.read_image))
        }
        view.findViewById<TextView>(R.id.read_date).text = "Published on : " + post.getString("post_date") + " : " + post.getString("post_time")
        view.findViewById<TextView>(R.id.read_title).text = title
        val webView = view.findViewById<WebView>(R.id.read_text)
        rootView = view.findViewById<ScrollView>(R.id.scrollView)
        val webSettings = webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.setAllowFileAccess(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false)
            webSettings.setAllowUniversalAccessFromFileURLs(false)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
        } else {

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        }
        // Newlines become br tags before wrapping, because HTML would otherwise collapse them into
        // spaces.
        webView.loadDataWithBaseURL("file:///android_asset/", getHtmlData(html_data.replace("\n", "<br>")), "text/html", "UTF-8", null)
        // Passing an empty app name leaves the intent without a target package, so the chooser
        // lists every app that accepts text.
        view.findViewById<LinearLayout>(R.id.bottomLayout).setOnClickListener{shareScreen("", post.getInt("post_id"), title, post_url)}
        openIntroAlert()

        // The AdView is made visible only in onAdLoaded, so a failed request leaves the ad slot as
        // the layout defines it.
        var adRequest = AdRequest.Builder().build()
        view.findViewById<AdView>(R.id.adView).loadAd(adRequest);
        view.findViewById<AdView>(R.id.adView).setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                view.findViewById<AdView>(R.id.adView).visibility = View.VISIBLE
            }
        });
        return view
    }

    /**
     * A user-recoverable failure shows the library's own error dialog; any other failure only
     * shows a short toast.
     */
    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
        if (result!!.isUserRecoverableError) {
            result.getErrorDialog(activity, RECOVERY_REQUEST).show()
        } else {
            val errorMessage = getString(R.string.error_init_yt)
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        // This guard skips cueing when no video was found, leaving an initialized but empty
        // player.
        if (video_url != "") {
            player!!.cueVideo(Config.getVideoId(video_url))
        }
    }

    companion object {
        /**
         * Stores the post index in the arguments bundle, which onCreateView reads back; fragments
         * should be built this way, not with the bare constructor.
         */
        fun newInstance(position: Int): ReadNewsFragment {
            val fragment = ReadNewsFragment()
            val args = Bundle()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    var video_url = ""

    /**
     * Shows a full-screen overlay only the first time a news post is opened, tracked by a boolean
     * in shared preferences named after the package name.
     */
    fun openIntroAlert() {
        val preferenceName = "introOnNews"
        val preferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)

        if (!preferences.getBoolean(preferenceName, false)) {
            val alertDialog = Dialog(activity)
            alertDialog.window.requestFeature(Window.FEATURE_NO_TITLE)
            alertDialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val inflater = layoutInflater
            val alertView = inflater.inflate(R.layout.intro_alert_news, null)
            alertView.findViewById<RelativeLayout>(R.id.alertMainLayoutNews).setOnClickListener {
                alertDialog.dismiss()
            }
            alertDialog.setContentView(alertView)
            val window = alertDialog.window
            val wlp = window.attributes

            // Dim is set to 0, so the overlay's own transparent layout and the blur flag set the
            // look instead of the default darkening.
            wlp.dimAmount = 0F
            window.attributes = wlp
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(alertDialog.window.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            alertDialog.window.setAttributes(lp)
            alertDialog.window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            alertDialog.show()
            // The flag is written as soon as the overlay is shown, so closing the app without
            // tapping still counts as seen.
            preferences.edit().putBoolean(preferenceName, true).apply()
        }
    }

    /**
     * Shares a screenshot of the whole article rather than a link.
     */
    fun shareScreen(app_name: String){
        val view: View = rootView!!
        // The size comes from the ScrollView's single child, so the bitmap covers the full
        // scrolled content, not just the visible screen.
        val height = rootView!!.getChildAt(0).height
        val width = rootView!!.getChildAt(0).width
        val bitmap: Bitmap = getBitmapFromView(view, height, width)
        val cachePath = File(activity.cacheDir, "images")
        cachePath.mkdirs()
        // The file name is fixed, so each share overwrites the previous image in the cache.
        val file = File(cachePath, "share.png")
        try {
            val fileOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // FileProvider needs a provider declared with exactly this authority (package name plus
        // ".fileprovider") and a path that covers cache/images, or this call throws.
        val imagePath = FileProvider.getUriForFile(activity, "${activity.getPackageName()}.fileprovider", file)
        val shareIntent: Intent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.setType("image/*")
        // setDataAndType replaces the type set just above with the resolver's type for the URI.
        shareIntent.setDataAndType(imagePath, activity.contentResolver.getType(imagePath))
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_app_to_read_more))
        shareIntent.putExtra(Intent.EXTRA_STREAM, imagePath)
        // Known app names pin the intent to one package; any other name, including an empty one,
        // leaves the choice to the system chooser.
        if (app_name == "whatsapp")
            shareIntent.setPackage("com.whatsapp")
        else if (app_name == "facebook")
            shareIntent.setPackage("com.facebook.katana")
        else if (app_name == "twitter")
            shareIntent.setPackage("com.twitter.android")
        else if (app_name == "instagram")
            shareIntent.setPackage("com.instagram.android")
        else if (app_name == "google")
            shareIntent.setPackage("com.google.android.apps.plus")
        // If the pinned package is not installed, the failure is caught here and the user sees a
        // toast.
        try {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            val errorMessage = getString(R.string.app_not_avaliable)
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Text-only share. The message is the title, then the post URL with the post id as a newsid
     * query parameter, then a fixed promo string; for example, post 42 at URL U gives
     * "U?newsid=42".
     */
    fun shareScreen(app_name: String, post_id: Int, post_title: String, post_url: String){
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        if (app_name == "whatsapp")
            shareIntent.setPackage("com.whatsapp")
        else if (app_name == "facebook")
            shareIntent.setPackage("com.facebook.katana")
        else if (app_name == "twitter")
            shareIntent.setPackage("com.twitter.android")
        else if (app_name == "instagram")
            shareIntent.setPackage("com.instagram.android")
        else if (app_name == "google")
            shareIntent.setPackage("com.google.android.apps.plus")
        shareIntent.putExtra(Intent.EXTRA_TEXT, post_title + "\n" + post_url + "?newsid=" + post_id + "\n\n" + getString(R.string.news_share_text))
        try {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            val errorMessage = getString(R.string.app_not_avaliable)
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
