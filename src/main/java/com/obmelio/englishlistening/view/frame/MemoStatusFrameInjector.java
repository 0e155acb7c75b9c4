/*
 * Assigns the StatsPresenter to the memoPresenter field, which MemoStatusFrame.init needs set
 * before setView.
 */
package com.obmelio.englishlistening.view.frame;

import app.presenter.StatsPresenter;

public final class MemoStatusFrameInjector {
    public static void injectPresenter(MemoStatusFrame obj, StatsPresenter presenter) {
        obj.memoPresenter = presenter;
    }
}
