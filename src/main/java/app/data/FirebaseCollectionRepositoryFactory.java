package app.data;

import app.mapper.SubjectMapper;
import app.mapper.TopicMapper;
import app.data.local.CollectionRepository;

import android.content.Context;

import xf.a_2;

/**
 * Builds FirebaseCollectionRepository from four a_2 fields. No instance is kept here, so every
 * get() yields a new repository.
 */
public final class FirebaseCollectionRepositoryFactory implements a_2 {
  private final a_2<Context> contextProvider;

  private final a_2<TopicMapper> apiProvider;

  private final a_2<SubjectMapper> configProvider;

  private final a_2<CollectionRepository> cacheProvider;

  public FirebaseCollectionRepositoryFactory(a_2<Context> contextProvider, a_2<TopicMapper> apiProvider,
      a_2<SubjectMapper> configProvider, a_2<CollectionRepository> cacheProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  public static FirebaseCollectionRepositoryFactory create(a_2<Context> contextProvider,
      a_2<TopicMapper> apiProvider, a_2<SubjectMapper> configProvider,
      a_2<CollectionRepository> cacheProvider) {
    return new FirebaseCollectionRepositoryFactory(contextProvider, apiProvider, configProvider, cacheProvider);
  }

  public static FirebaseCollectionRepository newInstance(Context context, TopicMapper api,
      SubjectMapper config, CollectionRepository cache) {
    return new FirebaseCollectionRepository(context, api, config, cache);
  }

  @Override
  public FirebaseCollectionRepository get() {
    // Each provider's get() is called once per call, in the order context, TopicMapper,
    // SubjectMapper, CollectionRepository, which matches the constructor's parameters.
    return newInstance(contextProvider.get(), apiProvider.get(), configProvider.get(), cacheProvider.get());
  }
}
