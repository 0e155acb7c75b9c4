package app.data;

import app.mapper.UserPreferences;

import android.content.Context;

import xf.a_2;

/**
 * Provider for PictureDictionaryRepository. Dependencies are read from their providers only when
 * get() runs.
 */
public final class RepositoryFactory implements a_2<PictureDictionaryRepository> {
    private final a_2<Context> contextProvider;
    private final a_2<UserPreferences> userProvider;

    public RepositoryFactory(a_2<Context> contextProvider, a_2<UserPreferences> userProvider) {
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
    }

    public static RepositoryFactory create(a_2<Context> contextProvider, a_2<UserPreferences> userProvider) {
        return new RepositoryFactory(contextProvider, userProvider);
    }

    /**
     * Static path that builds a repository directly, without going through any provider.
     */
    public static PictureDictionaryRepository createRepository(Context context, UserPreferences userPreferences) {
        return new PictureDictionaryRepository(context, userPreferences);
    }

    @Override
    public PictureDictionaryRepository get() {
        // Every call builds a new repository, and nothing is cached between calls.
        return createRepository(contextProvider.get(), userProvider.get());
    }
}
