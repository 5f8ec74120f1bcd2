/*
 * Asks for the next page when the end of a vertical list comes within a few rows of view. After
 * asking it waits until the list has grown, so each growth of the list brings one request; a page
 * that adds nothing stops the loading until the list is replaced by a shorter one, which is counted
 * afresh.
 */
package com.tv.five.news.utils

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

abstract class EndlessRecyclerOnScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var loading = true
    private val visibleThreshold = 5
    private var currentPage = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount < previousTotal) { previousTotal = 0; loading = true }
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= totalItemCount) {
            loading = true
            onLoadMore(++currentPage)
        }
    }

    abstract fun onLoadMore(current_page: Int)
}
