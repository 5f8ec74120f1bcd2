/*
 * Starts the SDK by initializing EvvolinSDK with the context and then starting its status manager
 * on the resulting shared instance.
 */
package com.evvolin.vidlibrary.controller;

import android.content.Context;

import com.evvolin.vidlibrary.utils.MyLog;

public class EvvolinStatusInit {
    private static final String TAG = EvvolinStatusInit.class.getSimpleName();

    public static void init(Context context) {
        MyLog.d(TAG, "onCreate: ");
        MyLog.d(TAG, "EvvolinStatusInit: >>> ");
        EvvolinSDK.init(context);
        EvvolinSDK.getThis().startStatusManager();
    }
}
