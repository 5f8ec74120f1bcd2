// Stand-in for comScore's Analytics (the served 6.x needs a native library and lacks the API used):
// it keeps the configuration, whether it was started and the foreground/UX state; nothing is sent.
package com.comscore;

import android.content.Context;

public class Analytics {
    private static final Configuration CONFIGURATION = new Configuration();
    private static boolean started;
    private static boolean foreground;
    private static boolean uxActive;

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }

    public static void start(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void notifyEnterForeground() {
        foreground = true;
    }

    public static void notifyExitForeground() {
        foreground = false;
    }

    public static boolean isInForeground() {
        return foreground;
    }

    public static void notifyUxActive() {
        uxActive = true;
    }

    public static void notifyUxInactive() {
        uxActive = false;
    }
}
