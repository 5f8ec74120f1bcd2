// Stand-in for the IMA SDK's ImaSdkSettings: the language of the ad UI (the stand-in shows no
// text in other languages).
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private String language = "en";

    public void setLanguage(String language) {
        this.language = language;
    }
}
