/*
 * Two episode kinds whose toString returns the label, so RssEpisodes prints "Rss Episodes", with a
 * space.
 */
package app.feed;

public enum  EpisodeType {
  Normal("Normal"), RssEpisodes("Rss Episodes");
  private String label;

  EpisodeType(String label) {
    this.label = label;
  }

  @Override
  public String toString() {
    return label;
  }
}
