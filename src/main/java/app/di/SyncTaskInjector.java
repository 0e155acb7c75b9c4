/*
 * Adds a member-injection method for the library fragment to AppComponent.
 */
package app.di;

import library.LibraryFragment;

public interface SyncTaskInjector extends app.di.AppComponent {
  void injectSyncTask(LibraryFragment fragment);
}
