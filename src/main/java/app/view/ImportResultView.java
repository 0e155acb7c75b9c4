package app.view;

/**
 * The transcript request popup (app.lesson.ui.RssImportView), as LoginPresenter drives it.
 */
public interface ImportResultView {
    void showImportResult(boolean success, String status, String message);

    void showToast(int messageRes);
}
