// Stand-in for SlidingRootNav's YTranslationTransformation with the app's fork's (start, end)
// constructor (com.yarolegovich:sliding-root-nav is not served): moves the view vertically from
// start (closed) to end (open), in pixels.
package com.yarolegovich.slidingrootnav.transform;

import android.view.View;

public class YTranslationTransformation implements RootTransformation {

    private final float start;
    private final float end;

    public YTranslationTransformation(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void transform(float dragProgress, View view) {
        view.setTranslationY(start + (end - start) * dragProgress);
    }
}
