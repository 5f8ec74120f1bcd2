/*
 * Application subclass that sets up process-wide libraries once, before any activity runs.
 * MultiDex class loading happens in attachBaseContext. onCreate then sets the default font, push
 * notifications, the networking client and the video status library, in that order.
 */
package com.tv.five.news

import android.content.Context
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication

import com.androidnetworking.AndroidNetworking
import com.onesignal.OneSignal
import com.tv.five.news.service.ExampleNotificationOpenedHandler
import com.evvolin.vidlibrary.controller.EvvolinStatusInit

import uk.co.chrisjenx.calligraphy.CalligraphyConfig

public class MainApp: MultiDexApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs here, before onCreate, so classes kept in secondary dex files can load.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        CalligraphyConfig.initDefault(CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/mallanna.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        )
            // Notifications that arrive while the app is in the foreground still show as
            // notifications, and taps on them go to the handler built with this context.
            OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationOpenedHandler(ExampleNotificationOpenedHandler(this))
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init()
        AndroidNetworking.initialize(getApplicationContext())
        EvvolinStatusInit.init(this)
    }
}
