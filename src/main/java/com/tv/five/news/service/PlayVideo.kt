/*
 * Told by the videos list which video a tapped row holds.
 */
package com.tv.five.news.service

interface PlayVideo {
    fun play(videoId: String)
}
