// Stand-in for Facebook Audience Network's AudienceNetworkAds (audience-network-sdk is not
// served): the stand-in SDK loads no ad, so there is nothing to set up.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
