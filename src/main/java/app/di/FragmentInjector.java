/*
 * Adds a member-injection method for the event log fragment to AppComponent.
 */
package app.di;

import fragments.EventLogFragment;

public interface FragmentInjector extends app.di.AppComponent {
  void injectEventLogFragment(EventLogFragment fragment);
}
