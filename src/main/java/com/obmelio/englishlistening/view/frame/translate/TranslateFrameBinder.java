/*
 * Lets code outside the frame set its MemoPresenter field directly, without a setter.
 */
package com.obmelio.englishlistening.view.frame.translate;

import app.presenter.MemoPresenter;

public final class TranslateFrameBinder {
    public static void bindPresenter(TranslateFrame2 translateFrame, MemoPresenter memoPresenter) {
        translateFrame.presenter = memoPresenter;
    }
}
