package app.data.local;

import android.content.Context;

import mapper.EsConfigMapper;
import mapper.SettingsMapper;

import xf.a_2;

/**
 * Builds a new SettingsRepository on every get(), passing the context, the settings mapper and the
 * ES config mapper in that order.
 */
public final class SettingsRepositoryFactory implements a_2 {
  private final a_2<Context> contextProvider;

  private final a_2<SettingsMapper> settingsMapperProvider;

  private final a_2<EsConfigMapper> esConfigMapperProvider;

  public SettingsRepositoryFactory(a_2<Context> contextProvider,
      a_2<SettingsMapper> settingsMapperProvider,
      a_2<EsConfigMapper> esConfigMapperProvider) {
    this.contextProvider = contextProvider;
    this.settingsMapperProvider = settingsMapperProvider;
    this.esConfigMapperProvider = esConfigMapperProvider;
  }

  @Override
  public SettingsRepository get() {
    return newInstance(contextProvider.get(), settingsMapperProvider.get(), esConfigMapperProvider.get());
  }

  public static SettingsRepositoryFactory create(a_2<Context> contextProvider,
      a_2<SettingsMapper> settingsMapperProvider,
      a_2<EsConfigMapper> esConfigMapperProvider) {
    return new SettingsRepositoryFactory(contextProvider, settingsMapperProvider, esConfigMapperProvider);
  }

  /**
   * Parameter order matches the SettingsRepository constructor.
   */
  public static SettingsRepository newInstance(Context context, SettingsMapper settingsMapper,
      EsConfigMapper esConfigMapper) {
    return new SettingsRepository(context, settingsMapper, esConfigMapper);
  }
}
