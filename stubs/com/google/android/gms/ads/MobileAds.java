// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served): the stand-in SDK
// loads no ad, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    /** The listener is told on the main thread that initialization is complete. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            final InitializationStatus status = new InitializationStatus() {
            };
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }
}
