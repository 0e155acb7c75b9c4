/*
 * Stores a MainPresenter in a MainActivity's authPresenter field from within the same package.
 */
package com.obmelio.englishlistening.view.activity;

import app.presenter.MainPresenter;

public final class MainActivityAccessor {
    public static void injectAuthPresenter(MainActivity mainActivity, MainPresenter authPresenter) {
        mainActivity.authPresenter = authPresenter;
    }
}
