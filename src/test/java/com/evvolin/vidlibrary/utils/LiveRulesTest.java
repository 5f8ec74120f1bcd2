/*
 * Checks stream choice, ad-tag rewriting and interstitial delays without any server. network()
 * swaps the active NetworkInfo on Robolectric's ConnectivityManager shadow, so each getStreamUrl
 * call sees the type and mobile subtype just set.
 */
package com.evvolin.vidlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.evvolin.vidlibrary.constants.EvvolinConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The rules the live job rests on: which stream a network gets, ad tags, the back-ad delay. */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type stands for no active network at all; any other type is reported as
        // connected.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void liveStreamFollowsTheNetworkClassAndFallsBackToTheMainStream() {
        EvvolinConstants.streamUrl = "main";
        EvvolinConstants.streamUrl3G = "3g";
        EvvolinConstants.streamUrl2G = "2g";
        // EDGE should map to the 2G stream, HSPA to 3G, and LTE and Wi-Fi to the main one.
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("2g", Connectivity.getStreamUrl(context, "Live"));
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA);
        assertEquals("3g", Connectivity.getStreamUrl(context, "Live"));
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("main", Connectivity.getStreamUrl(context, "Live"));
        network(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals("main", Connectivity.getStreamUrl(context, "Live"));
        assertTrue(Connectivity.isConnectedWifi(context));

        // a channel without a 3G stream plays its main one; one without any gets "", not null
        EvvolinConstants.streamUrl3G = null;
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        // UMTS is a 3G subtype; with no 3G URL the main stream is chosen instead.
        assertEquals("main", Connectivity.getStreamUrl(context, "Live"));
        EvvolinConstants.streamUrl = null;
        assertEquals("", Connectivity.getStreamUrl(context, "Live"));

        network(-1, 0);
        // With no network the class is the empty string and isConnected is false.
        assertEquals("", Connectivity.getNetworkClass(context));
        assertFalse(Connectivity.isConnected(context));
    }

    @Test
    public void adTagsGetAFreshCorrelatorAndKeepTheirMarkers() {
        assertNull(AppUtils.uniqueAdsUrl(null));
        // A tag without a query gets ?correlator= appended; one that already has a correlator gets
        // a new numeric value in place, with the parameters around it kept.
        String fb = AppUtils.uniqueAdsUrl("http://ads/fb_midroll.xml");
        assertTrue(fb.startsWith("http://ads/fb_midroll.xml?correlator="));
        String tag = AppUtils.uniqueAdsUrl("http://ads/tag?sz=640x480&correlator=1&ciu=x");
        assertTrue(tag.matches("http://ads/tag\\?sz=640x480&correlator=\\d+&ciu=x"));
        // The input's correlator is 1, so this shows the value was replaced rather than kept.
        assertNotEquals("http://ads/tag?sz=640x480&correlator=1&ciu=x", tag);
    }

    @Test
    public void interstitialDelayIsReadInSecondsAndMissingMeansNone() {
        // The delay string counts seconds and comes back as milliseconds, so "30" gives 30000.
        // Null, the text "null" that String.valueOf gives for a null object, and "" all give 0.
        assertEquals(30000, AppUtils.getDurationLong("30"));
        assertEquals(0, AppUtils.getDurationLong(null));
        assertEquals(0, AppUtils.getDurationLong(String.valueOf((Object) null)));
        assertEquals(0, AppUtils.getDurationLong(""));
    }
}
