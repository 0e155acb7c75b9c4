/*
 * Five feed sections, each holding a display label that toString returns in place of the constant
 * name. For example, Recent prints as "Recent Updates".
 */
package app.feed;

public enum FeedSection {
    Trending("Trends today"),
    Recent("Recent Updates"),
    MostViewed("Most viewed"),
    MostDownloaded("Most downloaded"),
    MostCommented("Most commented");

    private String label;

    FeedSection(final String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
