package app.res2;

import app.model.Article;

/**
 * Holds the app metadata last delivered by the metadata loader (links, translator app, ad and
 * transcript settings). Null until the first delivery.
 */
public class MetadataCache {

    private static volatile Article current;

    private MetadataCache() {
    }

    public static Article get() {
        return current;
    }

    public static void set(Article metadata) {
        current = metadata;
    }

    public static Article getCurrent() {
        return current;
    }

    public static Article getInstance() {
        return current;
    }
}
