/*
 * Assigns the AccountPresenter to AccountManagerFrame's package-visible field, the only write of
 * that field shown.
 */
package com.obmelio.englishlistening.view.frame;

import app.presenter.AccountPresenter;

public final class AccountManagerFrameInjector {

    public static void injectPresenter(AccountManagerFrame obj, AccountPresenter presenter) {
        obj.accountPresenter = presenter;
    }

}
