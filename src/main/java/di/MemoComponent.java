/*
 * One inject overload per screen type. Java picks the overload from the argument's compile-time
 * type, so an object passed under a supertype reaches that type's overload or none.
 */
package di;

import app.lesson.ui.MemoLearnFrame;
import com.obmelio.englishlistening.view.frame.MemoStatusFrame;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrame;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrame2;
import fragments.MemoFragment;

/**
 * Injects the memo screens and the translators.
 */
public interface MemoComponent {
    void inject(MemoFragment memoFragment);

    void inject(TranslateFrame translateFrame);

    void inject(MemoLearnFrame memoLearnFrame);

    void inject(MemoStatusFrame memoStatusFrame);

    void inject(TranslateFrame2 translateFrame2);
}
