// Stand-in for SlidingRootNav's RootTransformation (com.yarolegovich:sliding-root-nav is not
// served). As the app's fork uses them, transformations act on the menu view.
package com.yarolegovich.slidingrootnav.transform;

import android.view.View;

public interface RootTransformation {
    /** dragProgress runs from 0 (closed) to 1 (open). */
    void transform(float dragProgress, View view);
}
