/*
 * Extends AppComponent with one injection method for the object-selected header frame.
 */
package app.di;

import app.lesson.ui.ObjectSelectedHeaderFrame;

public interface PlayerComponent extends AppComponent {
    /** Inject ObjectSelectedHeaderFrame */
    void injectPlayer(ObjectSelectedHeaderFrame frame);
}
