// Stand-in for the Audience Network's Ad (its real code is a dex loaded at run time).
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
