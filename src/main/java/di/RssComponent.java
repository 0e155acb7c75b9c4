package di;

import app.lesson.ui.AddToCollectionDialog;
import app.lesson.ui.CollectionListFrame;

/**
 * Injects the collection list and the add-to-collection popup.
 */
public interface RssComponent {
    void inject(CollectionListFrame collectionListFrame);

    void inject(AddToCollectionDialog addToCollectionDialog);
}
