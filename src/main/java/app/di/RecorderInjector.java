/*
 * Adds a member-injection method for the RSS selected header frame to AppComponent.
 */
package app.di;

import app.lesson.ui.RssSelectedHeaderFrame;

public interface RecorderInjector extends app.di.AppComponent {
  void injectRecorder(RssSelectedHeaderFrame activity);
}
