/*
 * Two filter options whose toString returns the stored label, so Subscribed prints "Subscribed".
 */
package app.feed;

public enum EpisodeFilter {
  All("All"), Subscribed("Subscribed");

  private String label;

  EpisodeFilter(String label) {
    this.label = label;
  }

  @Override
  public String toString() {
    return label;
  }
}
