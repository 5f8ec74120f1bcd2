// Stand-in for the Audience Network's AdSettings: the placeholders serve every device alike, so
// test devices change nothing.
package com.facebook.ads;

import java.util.Collection;

public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }

    public static void addTestDevices(Collection<String> deviceIdHashes) {
    }
}
