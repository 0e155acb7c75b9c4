/*
 * Creates MetadataLoader instances for dependency injection from providers of its context,
 * metadata source, settings repository and two mappers. get() pulls one value from each provider
 * on every call and hands them to newInstance. Each call therefore returns a separate loader with
 * its own cached halves, emitter and retry count, so any caller that needs shared state must keep
 * the instance itself.
 */
package app.data;

import app.data.local.SettingsRepository;
import app.mapper.MetadataSource;

import android.content.Context;

import mapper.EsConfigMapper;
import mapper.SettingsMapper;

import javax.inject.Provider;

public final class MetadataLoaderFactory implements Provider<MetadataLoader> {
    private final Provider<Context> contextProvider;

    private final Provider<MetadataSource> metadataSourceProvider;

    private final Provider<SettingsRepository> localStoreProvider;

    private final Provider<SettingsMapper> mapperProvider;

    private final Provider<EsConfigMapper> configMapperProvider;

    public MetadataLoaderFactory(Provider<Context> contextProvider,
                                 Provider<MetadataSource> metadataSourceProvider,
                                 Provider<SettingsRepository> localStoreProvider,
                                 Provider<SettingsMapper> mapperProvider,
                                 Provider<EsConfigMapper> configMapperProvider) {
        this.contextProvider = contextProvider;
        this.metadataSourceProvider = metadataSourceProvider;
        this.localStoreProvider = localStoreProvider;
        this.mapperProvider = mapperProvider;
        this.configMapperProvider = configMapperProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same five providers in the same order.
     */
    public static MetadataLoaderFactory create(Provider<Context> contextProvider,
                                               Provider<MetadataSource> metadataSourceProvider,
                                               Provider<SettingsRepository> localStoreProvider,
                                               Provider<SettingsMapper> mapperProvider,
                                               Provider<EsConfigMapper> configMapperProvider) {
        return new MetadataLoaderFactory(
                contextProvider,
                metadataSourceProvider,
                localStoreProvider,
                mapperProvider,
                configMapperProvider);
    }

    /**
     * The parameters follow the MetadataLoader constructor order: the MetadataSource used for
     * RemoteConfig, the local SettingsRepository, the SettingsMapper for cached metadata, then the
     * EsConfigMapper for the cached config.
     */
    public static MetadataLoader newInstance(Context context, MetadataSource mapper,
                                             SettingsRepository local, SettingsMapper mapper1,
                                             EsConfigMapper mapper2) {
        return new MetadataLoader(context, mapper, local, mapper1, mapper2);
    }

    @Override
    public MetadataLoader get() {
        return newInstance(
                contextProvider.get(),
                metadataSourceProvider.get(),
                localStoreProvider.get(),
                mapperProvider.get(),
                configMapperProvider.get());
    }
}
