package app.data;

import android.content.Context;

import app.data.local.CollectionRepository;
import app.data.local.LessonDataRepository;
import app.data.local.ListenStateRepository;

import app.mapper.SubjectMapper;

import xf.a_2;

/**
 * Provider-style factory: every get() pulls dependencies from the providers and builds a new
 * SubscriptionRepository.
 */
public final class SubscriptionRepositoryFactory implements a_2<SubscriptionRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<ListenStateRepository> subscriptionStoreProvider;

  private final a_2<CollectionRepository> lessonStoreProvider;

  private final a_2<LessonDataRepository> progressStoreProvider;

  private final a_2<SubjectMapper> dataMapperProvider;

  public SubscriptionRepositoryFactory(a_2<Context> contextProvider,
      a_2<ListenStateRepository> subscriptionStoreProvider,
      a_2<CollectionRepository> lessonStoreProvider,
      a_2<LessonDataRepository> progressStoreProvider,
      a_2<SubjectMapper> dataMapperProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionStoreProvider = subscriptionStoreProvider;
    this.lessonStoreProvider = lessonStoreProvider;
    this.progressStoreProvider = progressStoreProvider;
    this.dataMapperProvider = dataMapperProvider;
  }

  @Override
  public SubscriptionRepository get() {
    return provideInstance(contextProvider.get(), subscriptionStoreProvider.get(), lessonStoreProvider.get(), progressStoreProvider.get(), dataMapperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers.
   */
  public static SubscriptionRepositoryFactory create(a_2<Context> contextProvider,
      a_2<ListenStateRepository> subscriptionStoreProvider,
      a_2<CollectionRepository> lessonStoreProvider,
      a_2<LessonDataRepository> progressStoreProvider,
      a_2<SubjectMapper> dataMapperProvider) {
    return new SubscriptionRepositoryFactory(contextProvider, subscriptionStoreProvider, lessonStoreProvider, progressStoreProvider, dataMapperProvider);
  }

  /**
   * Builds a repository directly from instances, for callers that already hold the dependencies.
   */
  public static SubscriptionRepository provideInstance(Context context,
      ListenStateRepository subscriptionStore, CollectionRepository lessonStore,
      LessonDataRepository progressStore, SubjectMapper dataMapper) {
    return new SubscriptionRepository(context, subscriptionStore, lessonStore, progressStore, dataMapper);
  }
}
