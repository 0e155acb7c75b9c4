/*
 * Extends AppComponent with injection methods for the collection list frame and the
 * add-to-collection dialog.
 */
package app.di;

import app.lesson.ui.AddToCollectionDialog;
import app.lesson.ui.CollectionListFrame;

public interface ServiceComponent extends AppComponent {
    /** Inject CollectionListFrame */
    void injectFragment(CollectionListFrame collection);
    /** Inject AddToCollectionDialog */
    void injectActivity(AddToCollectionDialog dialog);
}
