// Stand-in for SlidingRootNav's ScaleTransformation with the app's fork's (start, end)
// constructor (com.yarolegovich:sliding-root-nav is not served): scales the view from start
// (closed) to end (open).
package com.yarolegovich.slidingrootnav.transform;

import android.view.View;

public class ScaleTransformation implements RootTransformation {

    private final float start;
    private final float end;

    public ScaleTransformation(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void transform(float dragProgress, View view) {
        float scale = start + (end - start) * dragProgress;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
