/*
 * Tests how the app reacts when a OneSignal notification is opened, and how the alerts switch in
 * SettingsActivity is stored. The tap helper takes the app's opened-notification handler from
 * OneSignal's init builder by reflection, hands it a built payload and returns the activity intent
 * it started. The first test checks the routing: a newsid in the additional data or in the launch
 * URL opens ReadNewsActivity, and anything else opens live TV. The second test checks that turning
 * the switch off writes the preference, shows a toast, queues a OneSignal call and is still off
 * when the screen is reopened.
 */
package com.tv.five.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.evvolin.vidlibrary.views.LiveTvFullScreenActivity;
import com.github.angads25.toggle.LabeledSwitch;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.tv.five.news.activity.ReadNewsActivity;
import com.tv.five.news.activity.SettingsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Taps a notification through the handler MainApp gave OneSignal; returns what it started. */
    private static Intent tap(String title, String launchUrl, String additionalData) throws Exception {
        // The handler field is private, so it is read by reflection. If the library renames it,
        // getDeclaredField throws NoSuchFieldException.
        Field handler = OneSignal.Builder.class.getDeclaredField("mNotificationOpenedHandler");
        handler.setAccessible(true);
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.title = title;
        result.notification.payload.launchURL = launchUrl;
        // When the argument is null, the payload carries no additional data at all, rather than an
        // empty JSON object.
        result.notification.payload.additionalData = additionalData == null ? null : new JSONObject(additionalData);
        ((OneSignal.NotificationOpenedHandler) handler.get(OneSignal.getCurrentOrNewInitBuilder())).notificationOpened(result);
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap sees only
        // what it started. If nothing was started it returns null, and the flag check below then
        // fails with a NullPointerException.
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The handler starts the activity from the application context rather than from an
        // activity, and that needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return started;
    }

    @Test
    public void aNotificationWithANewsIdOpensTheStoryAndAnyOtherOpensLiveTv() throws Exception {
        // The newsid "42" from the additional data reaches the reader as the value of the view
        // intent's URI query, hence the check for "=42".
        Intent story = tap("Budget passed", null, "{\"newsid\":\"42\"}");
        assertEquals(ReadNewsActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, story.getAction());
        assertTrue(story.getDataString().endsWith("=42"));

        // There is no additional data, but the launch URL carries newsid=7, so the URL is passed
        // to the reader unchanged.
        Intent link = tap("Bridge opened", "https://news.example/story/7?newsid=7", null);
        assertEquals(ReadNewsActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://news.example/story/7?newsid=7", link.getDataString());

        // Neither the data nor the URL has a newsid, so live TV opens on channel "tv5" with the
        // notification title as an extra.
        Intent live = tap("Match live now", "https://news.example/live", "{\"other\":1}");
        assertEquals(LiveTvFullScreenActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("tv5", live.getStringExtra("ChannelName"));
        assertTrue(live.getBooleanExtra("is_from_notification", false));
        assertEquals("Match live now", live.getStringExtra("mIsVideoTittle"));
    }

    @Test
    public void alertsSwitchIsStoredAndHandedToOneSignal() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        LabeledSwitch toggle = activity.findViewById(R.id.labeledSwitch);
        assertTrue(toggle.isOn());
        // Tasks from app start may already be queued, so the count is taken before the toggle and
        // only the increase is checked.
        int handed = OneSignal.taskQueueWaitingForInit.size();

        toggle.performClick();
        assertFalse(toggle.isOn());
        // The default is true, so reading false proves the switch wrote the "alert" key into the
        // package-named preferences.
        assertFalse(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("alert", true));
        assertEquals("Alerts subscription Off", ShadowToast.getTextOfLatestToast());
        // OneSignal has no app id here, so it queues the subscription change until it is set up
        assertEquals(handed + 1, OneSignal.taskQueueWaitingForInit.size());

        // A fresh activity reads the stored preference back, so its switch comes up off.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((LabeledSwitch) again.findViewById(R.id.labeledSwitch)).isOn());
    }
}
