// Stand-in for Google Mobile Ads' AdSize (play-services-ads is not served). The stand-in AdView
// shows nothing, so the size is not kept.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
