/*
 * Writes the given ReviewPresenter into the presenter field of a ChatFrame instance.
 */
package com.obmelio.englishlistening.view.frame;

import app.presenter.ReviewPresenter;

public final class ChatFrameInjector {
    public static void injectPresenter(ChatFrame obj, ReviewPresenter presenter) {
        obj.presenter = presenter;
    }
}
