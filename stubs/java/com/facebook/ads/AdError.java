// Stand-in for the Audience Network's AdError.
package com.facebook.ads;

public class AdError {

    private final int mErrorCode;
    private final String mErrorMessage;

    public AdError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /** The answer to a load whose placement id is empty. */
    static AdError noPlacement() {
        return new AdError(1001, "No placement id");
    }
}
