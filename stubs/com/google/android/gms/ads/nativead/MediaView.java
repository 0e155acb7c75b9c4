// Stand-in for Google Mobile Ads' MediaView (play-services-ads is not served): a plain empty view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Accepted; the view stays empty. */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
