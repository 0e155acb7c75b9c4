package di;

import app.lesson.ui.PictureDictionaryFrame;

/**
 * Injects the picture dictionary.
 */
public interface ScreenComponent {
    void inject(PictureDictionaryFrame pictureDictionaryFrame);
}
