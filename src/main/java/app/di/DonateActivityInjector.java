/*
 * Adds a member-injection method for the donate activity to AppComponent.
 */
package app.di;

import com.obmelio.englishlistening.view.activity.DonateActivity;

public interface DonateActivityInjector extends app.di.AppComponent {
  void injectDonateActivity(DonateActivity activity);
}
