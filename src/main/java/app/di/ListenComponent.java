/*
 * Extends AppComponent with one injection method for the picture dictionary frame.
 */
package app.di;

import app.lesson.ui.PictureDictionaryFrame;

public interface ListenComponent extends AppComponent {
    /** Inject PictureDictionaryFrame */
    void injectListen(PictureDictionaryFrame frame);
}
