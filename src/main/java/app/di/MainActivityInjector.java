/*
 * Adds a member-injection method for the main activity to AppComponent.
 */
package app.di;

import com.obmelio.englishlistening.view.activity.MainActivity;

public interface MainActivityInjector extends app.di.AppComponent {
  void injectMainActivity(MainActivity activity);
}
