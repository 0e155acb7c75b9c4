// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served): why no ad loaded,
// which with the stand-in SDK is always that no ad is available.
package com.google.android.gms.ads;

public final class LoadAdError {

    /** The code of a request that got no ad to show. */
    static final int NO_FILL = 3;

    private final int code;
    private final String message;

    LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No ad to show: this build has no ad SDK.");
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
