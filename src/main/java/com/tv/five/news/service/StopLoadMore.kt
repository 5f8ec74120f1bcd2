/*
 * Told by the news list when a loaded page cannot be read, so no further pages are asked for.
 */
package com.tv.five.news.service

interface StopLoadMore {
    fun stop()
}
