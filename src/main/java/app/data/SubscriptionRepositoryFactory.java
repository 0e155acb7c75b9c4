/*
 * Builds SubscriptionRepository instances from javax.inject Provider objects for its five
 * dependencies. get() asks every provider for a value on each call and passes the values to
 * provideInstance, which constructs a new repository each time, so the factory itself keeps no
 * instance. create is a static way to make the factory, and provideInstance can be called directly
 * when the dependencies are already at hand.
 */
package app.data;

import android.content.Context;

import app.data.local.CollectionRepository;
import app.data.local.LessonDataRepository;
import app.data.local.ListenStateRepository;

import app.mapper.SubjectMapper;

import javax.inject.Provider;

public final class SubscriptionRepositoryFactory implements Provider<SubscriptionRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ListenStateRepository> subscriptionStoreProvider;

  private final Provider<CollectionRepository> lessonStoreProvider;

  private final Provider<LessonDataRepository> progressStoreProvider;

  private final Provider<SubjectMapper> dataMapperProvider;

  public SubscriptionRepositoryFactory(Provider<Context> contextProvider,
      Provider<ListenStateRepository> subscriptionStoreProvider,
      Provider<CollectionRepository> lessonStoreProvider,
      Provider<LessonDataRepository> progressStoreProvider,
      Provider<SubjectMapper> dataMapperProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionStoreProvider = subscriptionStoreProvider;
    this.lessonStoreProvider = lessonStoreProvider;
    this.progressStoreProvider = progressStoreProvider;
    this.dataMapperProvider = dataMapperProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // Providers are called in constructor-argument order, context first; whether each returns a
    // shared or a fresh object is up to that provider.
    return provideInstance(contextProvider.get(), subscriptionStoreProvider.get(), lessonStoreProvider.get(), progressStoreProvider.get(), dataMapperProvider.get());
  }

  public static SubscriptionRepositoryFactory create(Provider<Context> contextProvider,
      Provider<ListenStateRepository> subscriptionStoreProvider,
      Provider<CollectionRepository> lessonStoreProvider,
      Provider<LessonDataRepository> progressStoreProvider,
      Provider<SubjectMapper> dataMapperProvider) {
    return new SubscriptionRepositoryFactory(contextProvider, subscriptionStoreProvider, lessonStoreProvider, progressStoreProvider, dataMapperProvider);
  }

  /**
   * The parameter order matches the repository constructor, so the arguments pass straight
   * through.
   */
  public static SubscriptionRepository provideInstance(Context context,
      ListenStateRepository subscriptionStore, CollectionRepository lessonStore,
      LessonDataRepository progressStore, SubjectMapper dataMapper) {
    return new SubscriptionRepository(context, subscriptionStore, lessonStore, progressStore, dataMapper);
  }
}
