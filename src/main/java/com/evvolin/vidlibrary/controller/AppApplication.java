/*
 * Wraps Google Analytics in a process-wide shared instance and sends event hits through a lazily
 * built tracker; it also logs one fixed content-view event to Crashlytics Answers. Call order
 * matters: init(context) must run first, because it is the only place mAnalytics is set and
 * getTracker dereferences it. initAnalytics then builds and stores the tracker. sendGAEvent uses
 * whatever tracker is stored at that moment.
 */
package com.evvolin.vidlibrary.controller;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.utils.MyLog;

public class AppApplication {
    private static final String TAG = AppApplication.class.getSimpleName();

    /**
     * Static and independent of the analytics instance, so it can run before init; the name, type
     * and id sent are fixed literals.
     */
    public static void events(){
        // Logs a sample content view event to Answers
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Answers setup process super easy!")
                .putContentType("Technical documentation")
                .putContentId("article-350"));
    }

    private static AppApplication mThis = new AppApplication();

    private GoogleAnalytics mAnalytics;
    private Tracker mTracker;

    public static AppApplication getThis() {
        if (mThis == null) {
            mThis = new AppApplication();
        }
        return mThis;
    }

    /**
     * Synchronized so that concurrent first calls build only one tracker. The dispatch period,
     * exception reporting and auto activity tracking are set only when a new tracker is created.
     */
    synchronized private Tracker getTracker() {
        if (mTracker == null) {
            MyLog.d(TAG, " Evvolin Analytics id getTracker: " + EvvolinConstants.ANALYTICS_ID);
            mTracker = mAnalytics.newTracker(EvvolinConstants.ANALYTICS_ID);
            mAnalytics.setLocalDispatchPeriod(30 * 60); // Dispatch to server every 30 minutes
            mTracker.enableExceptionReporting(true);
            mTracker.enableAutoActivityTracking(true);

        }
        return mTracker;
    }

    /**
     * The next getTracker or initAnalytics call then builds a fresh tracker and applies its
     * settings again.
     */
    public void destroyTracker(){
        mTracker = null;
    }

    /**
     * Makes the instance this is called on the shared one returned by getThis, replacing the
     * eagerly created instance.
     */
    public void init(Context context) {
        mThis = this;
        mAnalytics = GoogleAnalytics.getInstance(context);
    }

    public void initAnalytics(){
        MyLog.d(TAG," Evvolin Analytics id : "+ EvvolinConstants.ANALYTICS_ID);
        mTracker = getTracker();
    }
    /**
     * Any exception from building or sending the hit, including one from a tracker that was never
     * created, is caught and printed rather than passed to the caller.
     */
    public void sendGAEvent(String category, String action, String label, long value) {

        try {
            MyLog.d(TAG, "sendGAEvent :  GA Event id ---> " + EvvolinConstants.ANALYTICS_ID);
            MyLog.d(TAG, "sendGAEvent :  category : " + category
                    + ", action : " + action
                    + ", label : " + label
                    + ", value :  " + value);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(value)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
