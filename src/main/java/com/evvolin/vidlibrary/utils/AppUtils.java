package com.evvolin.vidlibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;

import com.evvolin.vidlibrary.player.StreamPlayer;
import com.google.android.exoplayer2.Format;

import java.util.Locale;

/**
 * Screen, time, ad-tag and dialog helpers shared by the players and their screens.
 */
public final class AppUtils {

    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * The alert ErrorAlert shows last; CancelAlert dismisses it.
     */
    private static AlertDialog sErrorAlert = null;

    private AppUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pre-KitKat devices play no IMA ads.
     */
    public static boolean isBelowKitkat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * Gives an ad tag a fresh correlator, so the ad server does not answer from a cache: an
     * existing correlator value is replaced, otherwise one is appended. Null and empty tags come
     * back unchanged.
     */
    public static String uniqueAdsUrl(String adTag) {
        if (adTag == null || adTag.isEmpty()) {
            return adTag;
        }
        String correlator = "correlator=" + System.currentTimeMillis();
        if (adTag.contains("correlator=")) {
            return adTag.replaceAll("correlator=[^&]*", correlator);
        }
        return adTag + (adTag.contains("?") ? "&" : "?") + correlator;
    }

    /**
     * A duration in seconds, as the status document gives it, in milliseconds; 0 when it is
     * missing or not a number (null, "null", "").
     */
    public static long getDurationLong(String seconds) {
        try {
            return (long) (Double.parseDouble(seconds.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The Activity behind a context, through any ContextWrapper layers; null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static String buildTrackName(Format format) {
        return format.width + "x" + format.height;
    }

    /**
     * "mm:ss", or "h:mm:ss" from one hour; a negative time (an unknown duration) reads as 00:00.
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * HLS for an .m3u8 playlist, Mp4 for any other http(s) address, File for a local path.
     */
    public static StreamPlayer.StreamType getVideoType(String url) {
        String path = url.toLowerCase(Locale.US);
        if (path.contains(".m3u8")) {
            return StreamPlayer.StreamType.HLS;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return StreamPlayer.StreamType.Mp4;
        }
        return StreamPlayer.StreamType.File;
    }

    /**
     * Shows a message that cannot be cancelled; OK closes the screen, as the players' own error
     * alerts do. The activity stays open while the alert shows.
     */
    public static void ErrorAlert(String msg, final Activity activity) {
        CancelAlert();
        try {
            sErrorAlert = new AlertDialog.Builder(activity)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            activity.finish();
                        }
                    })
                    .create();
            sErrorAlert.show();
        } catch (Exception e) {
            MyLog.e(TAG, "ErrorAlert", e);
        }
    }

    /**
     * Dismisses the alert ErrorAlert showed; nothing happens when none is showing.
     */
    public static void CancelAlert() {
        if (sErrorAlert != null) {
            if (sErrorAlert.isShowing()) {
                sErrorAlert.dismiss();
            }
            sErrorAlert = null;
        }
    }
}
