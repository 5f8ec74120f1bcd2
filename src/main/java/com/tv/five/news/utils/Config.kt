/*
 * Addresses and shared state of the news app. The news backend and the video list are reached at
 * the hosts named by the system properties news.base.url and videos.base.url (read each time an
 * address is named), so a run can point them at this machine. news_json holds the stories the
 * reader pages through, cat_json the categories behind the home tabs.
 */
package com.tv.five.news.utils

import android.content.Context
import android.net.ConnectivityManager

import org.json.JSONArray

object Config {

    private val newsHost: String get() = System.getProperty("news.base.url", "https://news-backend.example")
    private val videosHost: String get() = System.getProperty("videos.base.url", "https://video-list.example")

    /** The category list. */
    val all_CAT: String get() = "$newsHost/categories"
    /** One category's posts for an inclusive index window: term_id, start, end. */
    val all_POST: String get() = "$newsHost/posts?term_id=%s&start=%s&end=%s"
    /** One post; its id is appended. */
    val singleNews: String get() = "$newsHost/post?id="
    /** One page of the channel's videos; the page token is appended ("" for the first page). */
    val YT_NEXT_URL: String get() = "$videosHost/search?maxResults=10&pageToken="
    /** A video's thumbnail; the video id fills the placeholder. */
    val YT_IMAGE_URL: String get() = "$videosHost/vi/%s/hqdefault.jpg"
    /** YouTube Android Player API developer key. */
    val YT_KEY: String get() = System.getProperty("youtube.key", "YOUR_YOUTUBE_API_KEY")

    var news_json: JSONArray = JSONArray()
    var cat_json: JSONArray = JSONArray()

    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return info != null && info.isConnected
    }

    /** The 11-character id in a watch?v=, youtu.be/ or embed/ link; any other text is returned as it is. */
    fun getVideoId(url: String): String {
        val match = Regex("(?:v=|youtu\\.be/|embed/)([A-Za-z0-9_-]{11})").find(url)
        return match?.groupValues?.get(1) ?: url
    }
}
