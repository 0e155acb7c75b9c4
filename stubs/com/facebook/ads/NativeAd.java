// Stand-in for Facebook Audience Network's NativeAd (audience-network-sdk is not served): its
// loads all fail (see NativeAdBase).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
    }

    /** Accepted; an ad that never loads takes no clicks. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
            List<View> clickableViews) {
    }
}
