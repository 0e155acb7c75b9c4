// Stand-in for Facebook Audience Network's NativeAdLayout (audience-network-sdk is not served): a
// plain view group.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }
}
