/*
 * Opens what a tapped push notification points at. A notification that carries a news id (a
 * "newsid" in its additional data, as in the share links, or a launch URL ending in "=<id>") opens
 * that story in ReadNewsActivity as a story link; any other opens live TV titled with the
 * notification's title. Only the application context is at hand, so each start is a new task.
 */
package com.tv.five.news.service

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.evvolin.vidlibrary.views.LiveTvFullScreenActivity
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal
import com.tv.five.news.activity.ReadNewsActivity

class ExampleNotificationOpenedHandler(private val context: Context) : OneSignal.NotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenResult) {
        val payload = result.notification.payload
        val newsId = payload.additionalData?.optString("newsid", "") ?: ""
        val launchUrl = payload.launchURL ?: ""
        val intent: Intent
        if (newsId != "" || Regex("=\\d+$").containsMatchIn(launchUrl)) {
            intent = Intent(context, ReadNewsActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(if (newsId != "") "?newsid=$newsId" else launchUrl)
        } else {
            intent = Intent(context, LiveTvFullScreenActivity::class.java)
            intent.putExtra("ChannelName", "tv5")
            intent.putExtra("is_from_notification", true)
            intent.putExtra("mIsVideoTittle", payload.title)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
