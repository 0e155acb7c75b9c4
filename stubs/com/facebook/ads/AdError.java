// Stand-in for Facebook Audience Network's AdError (audience-network-sdk is not served): why no ad
// loaded, which with the stand-in SDK is always that no ad is available.
package com.facebook.ads;

public class AdError {

    /** The code of a request that got no ad to show. */
    private static final int NO_FILL = 1001;

    private final int code;
    private final String message;

    private AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static AdError noFill() {
        return new AdError(NO_FILL, "No fill: this build has no ad SDK.");
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
