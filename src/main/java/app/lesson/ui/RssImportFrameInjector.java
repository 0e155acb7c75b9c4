/*
 * Sets RssImportFrame's package-private subscriptionPresenter field on behalf of the injection
 * component.
 */
package app.lesson.ui;

import app.presenter.AccountPresenter2;

public final class RssImportFrameInjector {
    public static void injectSubscriptionPresenter(RssImportFrame instance, AccountPresenter2 subscriptionPresenter) {
        instance.subscriptionPresenter = subscriptionPresenter;
    }
}
