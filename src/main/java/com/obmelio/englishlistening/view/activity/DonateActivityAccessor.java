/*
 * Assigns a NotificationPresenter to a DonateActivity's adManager field from within the same
 * package.
 */
package com.obmelio.englishlistening.view.activity;

import app.presenter.NotificationPresenter;

public final class DonateActivityAccessor {
    public static void setBilling(DonateActivity activity, NotificationPresenter presenter) {
        activity.adManager = presenter;
    }
}
