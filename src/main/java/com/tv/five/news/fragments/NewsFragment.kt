/*
 * Shows a paged, pull-to-refresh list of posts for one category. newInstance stores a position,
 * and onCreateView turns it into a term_id by reading Config.cat_json, the array HomeFragment
 * fills. onCreateView then requests the first window of posts. The start and end fields hold the
 * window: scrolling near the end moves it on by 15 and fetches more, and pull-to-refresh resets
 * it. Each successful response goes to NewsAdapter, which can call stop() to end scroll loading,
 * and after each response the one-time intro dialog may be shown.
 */
package com.tv.five.news.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.tv.five.news.R
import com.tv.five.news.adapter.NewsAdapter
import com.tv.five.news.service.StopLoadMore
import com.tv.five.news.utils.Config
import com.tv.five.news.utils.EndlessRecyclerOnScrollListener

import org.json.JSONArray
import org.json.JSONObject

class NewsFragment : Fragment(), StopLoadMore {
    /**
     * Called through StopLoadMore (the adapter gets this). It stops scroll loading until
     * pull-to-refresh sets canLoadMore again.
     */
    override fun stop() {
        canLoadMore=false
    }

    /**
     * These are the bounds of the requested window of posts. start equal to 0 means a first page,
     * which picks the centre spinner and tells the adapter to replace the list rather than append
     * to it.
     */
    private var end: Int=15
    private var start: Int=0
    private var term_id: Int=0
    private var newsAdapter: NewsAdapter? = null
    private var jsonArray: JSONArray = JSONArray()
    private var centerProgress: ProgressBar? = null
    private var bottomProgress: ProgressBar? = null
    private var error: TextView? = null
    /**
     * This flag gates onLoadMore only; pull-to-refresh always sends a request.
     */
    private var canLoadMore: Boolean=true
    companion object {
        /**
         * The position is the only argument. onCreateView reads it through arguments!!, so
         * instances need to be made here rather than with the bare constructor.
         */
        fun newInstance(position: Int): NewsFragment {
            val myFragment = NewsFragment()

            val args = Bundle()
            args.putInt("position", position)
            myFragment.arguments = args

            return myFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view=inflater!!.inflate(R.layout.fragment_news, container, false)
        centerProgress=view.findViewById(R.id.centerProgress)
        bottomProgress=view.findViewById(R.id.bottomProgress)
        error=view.findViewById(R.id.error)

        val position:Int= arguments!!.getInt("position", 0)
        try{
            // If the lookup fails, the exception is logged, no first request is sent and term_id
            // stays 0 for later loads.
            term_id=Config.cat_json.getJSONObject(position).getInt("term_id")
            callAPI(term_id)
        }catch (e:Exception){
            e.printStackTrace()
        }
        val recycleView=view.findViewById<RecyclerView>(R.id.recycleView)
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation=LinearLayoutManager.VERTICAL
        recycleView.layoutManager=mLayoutManager
        try{
            recycleView.addOnScrollListener(
                    object : EndlessRecyclerOnScrollListener(mLayoutManager) {
                        override fun onLoadMore(current_page: Int) {
                            if(canLoadMore){
                                // From start 0 and end 15 this gives start 16 and end 30; the next
                                // call gives 31 and 45.
                                start=end+1
                                end=end+15
                                callAPI(term_id)
                            }
                        }
                    }
            )
        }catch (e:Exception){
            e.printStackTrace()
        }
        newsAdapter= NewsAdapter(activity!!,jsonArray, this)
        recycleView.adapter=newsAdapter
        val swipeRefreshLayout=view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Resets the window and re-enables scroll loading before the request. The refresh spinner
        // is hidden after 300 ms whether or not the response has come back.
        swipeRefreshLayout.setOnRefreshListener {
            val handler= Handler()
            canLoadMore=true
            start=0
            end=15
            callAPI(term_id)
            handler.postDelayed({
                swipeRefreshLayout.isRefreshing=false
            }, 300)
        }

        return view
    }

    private fun callAPI(term_id: Int){
        // The centre spinner marks a first page and the bottom spinner a further one; the response
        // or error hides the one chosen the same way.
        if(start==0){
            centerProgress!!.visibility=View.VISIBLE
        }else{
            bottomProgress!!.visibility=View.VISIBLE
        }
        error!!.visibility=View.GONE
        // Config.all_POST is formatted with the term_id, start and end, in that order.
        AndroidNetworking.get(String.format(Config.all_POST,term_id,start,end))
                .setTag("data")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        if(start==0){
                            centerProgress!!.visibility=View.GONE
                        }else{
                            bottomProgress!!.visibility=View.GONE
                        }

                        println(response)
                        try {
                            if(response.getString("status")=="success"){
                                // The field is replaced with this response's page and handed to
                                // the adapter; the first window replaces the list, later ones are
                                // appended.
                                jsonArray=response.getJSONArray("data")
                                newsAdapter!!.refresh(jsonArray, start==0)

                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        try{
                            // Runs after every response that arrives, whatever its status;
                            // openIntroAlert itself limits the dialog to one showing.
                            openIntroAlert()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onError(anError: ANError) {
                        println(anError)
                        // A failure shows the error view, and the list keeps whatever it already
                        // held.
                        error!!.visibility=View.VISIBLE
                        if(start==0){
                            centerProgress!!.visibility=View.GONE
                        }else{
                            bottomProgress!!.visibility=View.GONE
                        }

                    }
                })
    }

    fun openIntroAlert(){
        val mPrefs: SharedPreferences =activity!!.getSharedPreferences(activity!!.packageName, Context.MODE_PRIVATE)
        // The flag is absent on first run, so the default false lets the dialog show. It is set to
        // true once the dialog is shown, so later calls skip it.
        val isIntroShown=mPrefs.getBoolean("introOnMain", false)
        if(isIntroShown==false){
            val dialog= Dialog(activity!!)
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val view:View=layoutInflater.inflate(R.layout.intro_alert, null)
            val mainLayout:RelativeLayout=view.findViewById(R.id.alertMainLayout)
            // A tap anywhere on the root layout closes the dialog.
            mainLayout.setOnClickListener{
                dialog.dismiss()
            }
            dialog.setContentView(view)
            val layoutParams : WindowManager.LayoutParams = dialog.window!!.attributes
            // Dimming is turned off first. A second copy of the attributes then widens the window
            // to the full screen, and a blur flag is added behind it.
            layoutParams.dimAmount = 0.0f
            dialog.window!!.attributes = layoutParams
            val windowParas= WindowManager.LayoutParams()
            windowParas.copyFrom(dialog.window!!.attributes)
            windowParas.height = WindowManager.LayoutParams.FILL_PARENT
            windowParas.width = WindowManager.LayoutParams.FILL_PARENT
            dialog.window!!.attributes = windowParas
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            dialog.show()
            mPrefs.edit().putBoolean("introOnMain", true).apply()
        }
    }
}
