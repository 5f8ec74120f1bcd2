/*
 * Both methods read the flag on every call, so logging can be switched at run time. String.valueOf
 * turns a null message into "null" instead of handing null to Log.
 */
package com.evvolin.vidlibrary.utils;

import android.util.Log;

import com.evvolin.vidlibrary.constants.EvvolinConstants;

/**
 * The library's log: writes through android.util.Log while EvvolinConstants.IS_LOG_ENABLE is set.
 */
public final class MyLog {

    private MyLog() {
    }

    public static void d(String tag, String msg) {
        if (EvvolinConstants.IS_LOG_ENABLE) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (EvvolinConstants.IS_LOG_ENABLE) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
