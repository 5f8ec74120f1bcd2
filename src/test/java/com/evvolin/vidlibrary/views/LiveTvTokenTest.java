/*
 * With livetv_token_auth on, the live screen fetches the token API and plays the URL given in its
 * body. Only that signed playlist is served, so live running proves it was used instead of
 * livetv_url.
 */
package com.evvolin.vidlibrary.views;

import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.player.LivePlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTokenTest {

    private LiveTvHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void tokenApiAnswerIsTheStreamPlayed() throws Exception {
        harness = new LiveTvHarness();
        harness.channel.put("livetv_token_auth", "true");
        harness.channel.put("livetv_token_auth_api", harness.base + "/auth/token");
        // only the stream the token answer names is served
        harness.write("auth/token", harness.base + "/signed/tv5.m3u8");
        harness.write("signed/tv5.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXTINF:6.0,\nseg0.ts\n");
        // An LTE mobile network, so a network-based choice of stream would not pick the signed URL
        // on its own.
        LiveTvHarness.network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        LivePlayerView player = harness.launch().get().findViewById(R.id.altfpvLivePlayerView);
        assertTrue(LiveTvHarness.runUntil(player::isLiveTvRunning, 10000));
    }
}
