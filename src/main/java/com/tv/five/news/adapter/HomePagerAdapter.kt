/*
 * Feeds a pager a fixed number of pages, set at construction, each a new NewsFragment built for
 * its index.
 */
package com.tv.five.news.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.tv.five.news.fragments.NewsFragment

class HomePagerAdapter(fm: FragmentManager, private var mNumOfTabs: Int) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment? {
        return NewsFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return mNumOfTabs
    }
}
