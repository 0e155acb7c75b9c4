// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served): handed to
// the listener of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
