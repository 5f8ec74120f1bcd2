/*
 * Builds the home screen's category tabs from a network response and pairs them with a pager.
 * onCreateView binds the TabLayout and ViewPager and starts the request at once. On a "success"
 * status the "data" array goes to updateView. updateView stores the array in Config.cat_json for
 * other screens, adds one tab per item, restyles the tab text and attaches a HomePagerAdapter
 * sized by the tab count. Two listeners keep the selected tab and the current page in step in both
 * directions.
 */
package com.tv.five.news.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.pedant.SweetAlert.SweetAlertDialog

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.tv.five.news.R
import com.tv.five.news.adapter.HomePagerAdapter
import com.tv.five.news.utils.Config

import org.json.JSONArray
import org.json.JSONObject

class HomeFragment : Fragment() {

    /**
     * Both stay null until onCreateView binds them; setHomePager checks for that, while the other
     * methods assume it has already run.
     */
    var tabs: TabLayout? = null
    var pager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view=inflater!!.inflate(R.layout.fragment_home, container, false)
        tabs=view.findViewById(R.id.tabs)
        pager=view.findViewById(R.id.pager)
        callAPI()
        return view
    }

    private fun callAPI(){
        // The dialog is only a warning: the request below is sent whether or not this check
        // passes.
        if(!Config.isOnline(activity!!)){
            val sDialog = SweetAlertDialog(activity!!)
            sDialog.titleText=getString(R.string.warning)
            sDialog.contentText = getString(R.string.internet_connection)
            sDialog.show()
        }

        AndroidNetworking.get(Config.all_CAT)
                .setTag("data")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        println(response)
                        try {
                            // Any other status leaves the tabs empty, and a missing key throws
                            // into the catch, which only logs it.
                            if(response.getString("status")=="success"){
                                val jsonArray=response.getJSONArray("data")
                                updateView(jsonArray)
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onError(anError: ANError) {
                        println(anError)

                    }
                })
    }

    private fun updateView(jsonArray: JSONArray){
        Config.cat_json=jsonArray
        // An empty array makes the range 0..-1, so no tabs are added and the adapter is built with
        // a count of 0.
        for(i in 0..jsonArray.length()-1){
            try {
                val item=jsonArray.getJSONObject(i)
                // "&amp;" is turned back into "&", so "A &amp; B" shows as "A & B". An item that
                // fails to parse is logged and gets no tab.
                val title=item.getString("name").replace("&amp;","&")
                tabs!!.addTab(tabs!!.newTab().setText(title))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        tabs!!.tabMode = TabLayout.MODE_SCROLLABLE
        tabs!!.tabGravity = TabLayout.GRAVITY_FILL
        // This must come after the tabs are added, since it walks only the tab views that exist at
        // that moment.
        changeTabsFont()

        // The page count comes from tabCount rather than the array length, so items that failed to
        // parse get neither a tab nor a page.
        val adapter = HomePagerAdapter(childFragmentManager, tabs!!.tabCount)
        pager!!.adapter = adapter

        pager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        tabs!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                pager!!.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun changeTabsFont() {

        // Child 0 of the TabLayout is the strip holding one view per tab; each TextView inside a
        // tab view gets the asset font, then bold on top of it.
        val vg=tabs!!.getChildAt(0) as ViewGroup
        for (j in 0..vg.childCount-1) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            for (i in 0..vgTab.childCount-1) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = Typeface.createFromAsset(activity!!.assets, "fonts/mallanna.ttf")
                    tabViewChild.setTypeface(tabViewChild.typeface, Typeface.BOLD)
                }
            }
        }
    }

    fun setHomePager(){
        // Does nothing before the view exists or when the first page is already showing.
        if(pager!=null){
            if(pager!!.currentItem!=0){
                pager!!.currentItem=0;
            }
        }
    }
}
