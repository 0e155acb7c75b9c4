/*
 * Declares injection methods for the application service object and a lesson list view.
 */
package app.di;

import app.lesson.ui.LessonListView;
import com.obmelio.englishlistening.ApplicationService;

public interface ApplicationInjector {
  void injectApplication(ApplicationService app);

  void injectTask(LessonListView activity);
}
