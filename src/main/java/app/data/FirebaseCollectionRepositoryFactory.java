/*
 * Supplies FirebaseCollectionRepository objects to a javax.inject dependency graph. create() or
 * the constructor stores four providers, and each get() asks every provider for one value and
 * hands the four to newInstance, which calls the repository constructor. Whether the Context,
 * mappers and CollectionRepository are shared between repositories depends on what those providers
 * return.
 */
package app.data;

import app.mapper.SubjectMapper;
import app.mapper.TopicMapper;
import app.data.local.CollectionRepository;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds FirebaseCollectionRepository from four Provider fields. No instance is kept here, so every
 * get() yields a new repository.
 */
public final class FirebaseCollectionRepositoryFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<TopicMapper> apiProvider;

  private final Provider<SubjectMapper> configProvider;

  private final Provider<CollectionRepository> cacheProvider;

  public FirebaseCollectionRepositoryFactory(Provider<Context> contextProvider, Provider<TopicMapper> apiProvider,
      Provider<SubjectMapper> configProvider, Provider<CollectionRepository> cacheProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  public static FirebaseCollectionRepositoryFactory create(Provider<Context> contextProvider,
      Provider<TopicMapper> apiProvider, Provider<SubjectMapper> configProvider,
      Provider<CollectionRepository> cacheProvider) {
    return new FirebaseCollectionRepositoryFactory(contextProvider, apiProvider, configProvider, cacheProvider);
  }

  /**
   * Lets callers that already hold the objects skip the providers. Arguments go to the
   * FirebaseCollectionRepository constructor in the same order: context, TopicMapper,
   * SubjectMapper, CollectionRepository.
   */
  public static FirebaseCollectionRepository newInstance(Context context, TopicMapper api,
      SubjectMapper config, CollectionRepository cache) {
    return new FirebaseCollectionRepository(context, api, config, cache);
  }

  @Override
  public FirebaseCollectionRepository get() {
    // Providers are queried left to right, context first and cache last.
    return newInstance(contextProvider.get(), apiProvider.get(), configProvider.get(), cacheProvider.get());
  }
}
