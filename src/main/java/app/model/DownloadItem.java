package app.model;

/**
 * An item the download list holds; ItemFilter picks one out.
 */
public class DownloadItem {

    public interface ItemFilter {
        boolean test(DownloadItem item);
    }
}
