/*
 * Assigns an RssImportView's package-private importer field from outside the view.
 */
package app.lesson.ui;

import app.presenter.LoginPresenter;

public final class RssImportFieldSetter {

    public static void setImporter(RssImportView view, LoginPresenter importer) {
        view.importer = importer;
    }

}
