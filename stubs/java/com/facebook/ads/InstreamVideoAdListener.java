// Stand-in for the Audience Network's InstreamVideoAdListener.
package com.facebook.ads;

public interface InstreamVideoAdListener extends AdListener {
    void onAdVideoComplete(Ad ad);
}
