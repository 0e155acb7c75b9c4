// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served). With the stand-in
// SDK only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
