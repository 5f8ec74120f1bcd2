/*
 * Binds video results held in a JSONArray to a RecyclerView of uniform rows with a title,
 * thumbnail and publish date. Each item's videoId fills Config.YT_IMAGE_URL for the thumbnail and
 * is handed to the PlayVideo callback on tap.
 */
package com.tv.five.news.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.tv.five.news.R
import com.tv.five.news.service.PlayVideo
import com.tv.five.news.utils.Config

import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException

class VideoAdapter(private val context: Context, private var jsonArray: JSONArray, private val playVideo: PlayVideo) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return jsonArray.length()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A missing field or an unparsable date is caught and only logged. Anything already set on
        // the row before the failure stays.
        try {
            val item = jsonArray.getJSONObject(position)
            val snippetObj = item.getJSONObject("snippet")

            val videoId = item.getJSONObject("id")
                    .getString("videoId")
            val title = snippetObj
                    .getString("title")

            holder.itemView.findViewById<TextView>(R.id.news_title).text = title

            Glide.with(context)
                    .load(String.format(Config.YT_IMAGE_URL, videoId))
                    .into(holder.itemView.findViewById<ImageView>(R.id.news_image))

            holder.itemView.setOnClickListener {
                playVideo.play(videoId)
            }

            // The "T" separator becomes a space and a trailing ".000Z" is dropped to match the
            // first pattern. The result is then shown as full month name, day, year and 12-hour
            // time with AM/PM. A value with other fraction digits fails to parse and lands in the
            // catch.
            var postDate = snippetObj.getString("publishedAt")
            postDate = postDate.replace("T", " ")
            postDate = postDate.replace(".000Z", "")
            val oldFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val newFormat = SimpleDateFormat("MMMM dd, yyyy : hh:mm a", Locale.US)
            holder.itemView.findViewById<TextView>(R.id.news_date).text = "Posted on " + newFormat.format(oldFormat.parse(postDate))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_home_middle, parent, false)
        return RequestHolder(view)
    }

    inner class RequestHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Unlike NewsAdapter.refresh, a bad item throws JSONException to the caller. Items copied
     * before it remain in the array, and the list is not redrawn.
     */
    @Throws(JSONException::class)
    fun refresh(jsonArray: JSONArray) {
        for (i in 0 until jsonArray.length()) {
            this.jsonArray.put(jsonArray.getJSONObject(i))
        }
        notifyDataSetChanged()
    }
}
