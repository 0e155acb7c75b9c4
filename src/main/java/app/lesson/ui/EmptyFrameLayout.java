/*
 * A FrameLayout with only the context constructor and no added behaviour.
 */
package app.lesson.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class EmptyFrameLayout extends FrameLayout {
    public EmptyFrameLayout(Context context) {
        super(context);
    }
}
