/*
 * Supplies QueueRepository instances to dependency injection, building a new one on each get()
 * from the context and QueueMapper taken from their providers.
 */
package app.data.local;

import android.content.Context;

import mapper.QueueMapper;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QueueRepositoryFactory implements Provider<QueueRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<QueueMapper> queueMapperProvider;

  public QueueRepositoryFactory(Provider<Context> contextProvider,
      Provider<QueueMapper> queueMapperProvider) {
    this.contextProvider = contextProvider;
    this.queueMapperProvider = queueMapperProvider;
  }

  @Override
  public QueueRepository get() {
    return newInstance(contextProvider.get(), queueMapperProvider.get());
  }

  // Static entry point that wraps both providers in a new factory.
  public static QueueRepositoryFactory create(Provider<Context> contextProvider,
      Provider<QueueMapper> queueMapperProvider) {
    return new QueueRepositoryFactory(contextProvider, queueMapperProvider);
  }

  // Builds the repository straight from ready dependencies.
  public static QueueRepository newInstance(Context context, QueueMapper queueMapper) {
    return new QueueRepository(context, queueMapper);
  }
}
