/*
 * Reports added or removed download items and looks one up by filter.
 */
package dialog;

import app.model.DownloadItem;

public interface ItemListener {
    void onItemAdded(DownloadItem item);

    void onItemRemoved(DownloadItem item);

    DownloadItem findItem(DownloadItem.ItemFilter predicate);
}
