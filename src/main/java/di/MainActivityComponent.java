package di;

import com.obmelio.englishlistening.view.activity.MainActivity;

/**
 * Injects the main screen.
 */
public interface MainActivityComponent {
    void inject(MainActivity mainActivity);
}
