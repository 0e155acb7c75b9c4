/*
 * A provider that builds a new PictureDictionaryRepository on every get() call from the current
 * values of the context and user preferences providers. It caches nothing, so each call yields a
 * separate repository.
 */
package app.data;

import app.mapper.UserPreferences;

import android.content.Context;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<PictureDictionaryRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<UserPreferences> userProvider;

    public RepositoryFactory(Provider<Context> contextProvider, Provider<UserPreferences> userProvider) {
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
    }

    public static RepositoryFactory create(Provider<Context> contextProvider, Provider<UserPreferences> userProvider) {
        return new RepositoryFactory(contextProvider, userProvider);
    }

    /**
     * Builds a repository from plain values with no providers needed; get() delegates here.
     */
    public static PictureDictionaryRepository createRepository(Context context, UserPreferences userPreferences) {
        return new PictureDictionaryRepository(context, userPreferences);
    }

    @Override
    public PictureDictionaryRepository get() {
        return createRepository(contextProvider.get(), userProvider.get());
    }
}
