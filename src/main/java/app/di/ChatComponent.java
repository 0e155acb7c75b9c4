/*
 * Component for ChatFrame that adds one injection method to the AppComponent services.
 */
package app.di;

import com.obmelio.englishlistening.view.frame.ChatFrame;

public interface ChatComponent extends AppComponent {
    /** Inject ChatFrame */
    void injectChat(ChatFrame frame);
}
