/*
 * Declares member injection for one memo fragment and four views, and by extending AppComponent it
 * also requires all of that interface's getters.
 */
package app.di;

import app.lesson.ui.MemoLearnFrame;
import com.obmelio.englishlistening.view.frame.MemoStatusFrame;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrame;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrame2;
import fragments.MemoFragment;

public interface DialogInjector extends app.di.AppComponent {
  void injectDialog(MemoFragment fragment);

  void injectTranslateView(TranslateFrame view);

  void injectHistory(MemoLearnFrame querier);

  void injectMemoStatus(MemoStatusFrame activity);

  void injectTranslateFrame(TranslateFrame2 activity);
}
