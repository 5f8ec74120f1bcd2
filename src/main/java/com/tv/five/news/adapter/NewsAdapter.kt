/*
 * Binds news posts held in a JSONArray to a RecyclerView, showing the first post as a large header
 * and the rest as compact rows with a date. Tapping any row stores the whole array in
 * Config.news_json and opens ReadNewsActivity with the tapped position. refresh appends a further
 * page to the same array, or starts a new array with the first page, and calls StopLoadMore when
 * that page cannot be read.
 */
package com.tv.five.news.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.tv.five.news.R
import com.tv.five.news.activity.ReadNewsActivity
import com.tv.five.news.service.StopLoadMore
import com.tv.five.news.utils.Config

import org.json.JSONArray

class NewsAdapter(private val context: Context, private var jsonArray: JSONArray, private var stopLoadMore: StopLoadMore) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Type 0 is used only for position 0 and selects the header layout in onCreateViewHolder;
     * every other position is type 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0)
            return 0;
        return 1
    }

    override fun getItemCount(): Int {
        return jsonArray.length()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val jsonObject  = jsonArray.getJSONObject(position)
        // Turns a few numeric HTML entities into plain characters. For example, "&#8217;" becomes
        // a right single quote and "&#8220;" becomes a straight double quote.
        val title = jsonObject.getString("title")
                .replace("&#8230;", "...")
                .replace("&#8216;", "‘")
                .replace("&#8217;", "’")
                .replace("&#8211;","-")
                .replace("&#8220;", "\"")
                .replace("&#8221;", "\"")
        val img = jsonObject.getString("featured_img")

        if (position == 0) {
            holder.itemView.findViewById<TextView>(R.id.text_header).text = title

            Glide.with(context)
                    .load(img)
                    .into(holder.itemView.findViewById<ImageView>(R.id.image_header))

        } else {

            holder.itemView.findViewById<TextView>(R.id.news_title).text = title

            holder.itemView.findViewById<TextView>(R.id.news_date).text = "Posted on " + jsonObject.getString("post_date") + " : " + jsonObject.getString("post_time")

            Glide.with(context)
                    .load(img)
                    .into(holder.itemView.findViewById<ImageView>(R.id.news_image))
        }



        holder.itemView.setOnClickListener {
            val intent = Intent(context, ReadNewsActivity::class.java)
            // The array is shared through a static field instead of the intent, so
            // ReadNewsActivity sees every post loaded so far, including those added by refresh.
            Config.news_json = jsonArray
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = if (viewType == 0)
            LayoutInflater.from(parent.context).inflate(R.layout.main_home_header, parent, false)
        else
            LayoutInflater.from(parent.context).inflate(R.layout.main_home_middle, parent, false)
        return RequestHolder(view)
    }

    inner class RequestHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * New items are appended, not swapped in, so positions already shown keep pointing at the same
     * posts; a first page (first) starts a new list instead. If reading an item fails, the items
     * copied before it stay, stop() is called, and the list is still redrawn.
     */
    fun refresh(jsonArray: JSONArray, first: Boolean) {
        if (first) this.jsonArray = JSONArray()
        try {
            for (i in 0 until jsonArray.length()) {
                this.jsonArray.put(jsonArray.getJSONObject(i))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stopLoadMore.stop()
        }
        notifyDataSetChanged()
    }
}
