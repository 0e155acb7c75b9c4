/*
 * Builds SettingsRepository instances for dependency injection. get reads the context, settings
 * mapper and ES config mapper providers and passes them to newInstance in that order, so each call
 * returns a new repository over the shared store. create builds the factory from the three
 * providers.
 */
package app.data.local;

import android.content.Context;

import mapper.EsConfigMapper;
import mapper.SettingsMapper;

import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsMapper> settingsMapperProvider;

  private final Provider<EsConfigMapper> esConfigMapperProvider;

  public SettingsRepositoryFactory(Provider<Context> contextProvider,
      Provider<SettingsMapper> settingsMapperProvider,
      Provider<EsConfigMapper> esConfigMapperProvider) {
    this.contextProvider = contextProvider;
    this.settingsMapperProvider = settingsMapperProvider;
    this.esConfigMapperProvider = esConfigMapperProvider;
  }

  @Override
  public SettingsRepository get() {
    // Each call builds a new repository. All of them read and write the same id-1 rows in the
    // shared store, so each one sees the others' saves.
    return newInstance(contextProvider.get(), settingsMapperProvider.get(), esConfigMapperProvider.get());
  }

  public static SettingsRepositoryFactory create(Provider<Context> contextProvider,
      Provider<SettingsMapper> settingsMapperProvider,
      Provider<EsConfigMapper> esConfigMapperProvider) {
    return new SettingsRepositoryFactory(contextProvider, settingsMapperProvider, esConfigMapperProvider);
  }

  public static SettingsRepository newInstance(Context context, SettingsMapper settingsMapper,
      EsConfigMapper esConfigMapper) {
    return new SettingsRepository(context, settingsMapper, esConfigMapper);
  }
}
