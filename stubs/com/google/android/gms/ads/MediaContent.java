// Stand-in for Google Mobile Ads' MediaContent (play-services-ads is not served): the media of a
// native ad, which the stand-in never has.
package com.google.android.gms.ads;

public interface MediaContent {
}
