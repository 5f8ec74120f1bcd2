/*
 * Feeds a pager a fixed number of pages, set at construction, each a new ReadNewsFragment built
 * for its index.
 */
package com.tv.five.news.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.tv.five.news.fragments.ReadNewsFragment

class NewsPagerAdapter(fm: FragmentManager, private var mNumOfTabs: Int) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment? {
        return ReadNewsFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return mNumOfTabs
    }
}
