package com.evvolin.vidlibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.evvolin.vidlibrary.constants.EvvolinConstants;

/**
 * The active network, its class (2G, 3G, 4G or Wi-Fi) and the live stream chosen for it.
 */
public final class Connectivity {

    private static final String TAG = Connectivity.class.getSimpleName();

    private Connectivity() {
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectedWifi(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "2G", "3G" or "4G" for a mobile network by its TelephonyManager network type, "WIFI" for
     * Wi-Fi, and "" when offline or unknown; never null.
     */
    public static String getNetworkClass(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return "4G";
            default:
                return "";
        }
    }

    /**
     * Index of the video track kept for the network: 0 on 2G, 1 on 3G, 2 on 4G and Wi-Fi.
     */
    public static int getNetworkIndex(Context context) {
        String networkClass = getNetworkClass(context);
        if (networkClass.equals("2G")) {
            return 0;
        }
        if (networkClass.equals("3G")) {
            return 1;
        }
        return 2;
    }

    /**
     * For "Live": the 2G stream on 2G, the 3G stream on 3G, otherwise the main stream, which also
     * stands in for a network stream the channel leaves empty. Never null.
     */
    public static String getStreamUrl(Context context, String type) {
        String url = null;
        if (type.equals("Live")) {
            String networkClass = getNetworkClass(context);
            if (networkClass.equals("2G")) {
                url = EvvolinConstants.streamUrl2G;
            } else if (networkClass.equals("3G")) {
                url = EvvolinConstants.streamUrl3G;
            }
            if (url == null || url.isEmpty()) {
                url = EvvolinConstants.streamUrl;
            }
        }
        return url == null ? "" : url;
    }

    /**
     * Logs the network a live event or YouTube stream starts on.
     */
    public static void setLiveEventConnectivity(Context context, String type) {
        MyLog.d(TAG, type + " on network " + getNetworkClass(context));
    }
}
