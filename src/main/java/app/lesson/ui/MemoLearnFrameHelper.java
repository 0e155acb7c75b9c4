/*
 * Sets the frame's package-private presenter from any caller, so onViewCreated skips injection.
 */
package app.lesson.ui;

import app.presenter.ReviewPresenter2;

public final class MemoLearnFrameHelper {
    public static void setPresenter(MemoLearnFrame frame, ReviewPresenter2 presenter){
        frame.presenter = presenter;
    }
}
