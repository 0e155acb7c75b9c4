package app.data;

import app.data.local.SettingsRepository;
import app.mapper.MetadataSource;

import android.content.Context;

import boxmapper.ConfigMapper;
import boxmapper.MetadataMapper;

import xf.a_2;

/**
 * Builds a new MetadataLoader on every get() and caches nothing. Each loader therefore has its own
 * retry counter, cached pair and listener state.
 */
public final class MetadataLoaderFactory implements a_2<MetadataLoader> {
    private final a_2<Context> contextProvider;

    private final a_2<MetadataSource> metadataSourceProvider;

    private final a_2<SettingsRepository> localStoreProvider;

    private final a_2<MetadataMapper> mapperProvider;

    private final a_2<ConfigMapper> configMapperProvider;

    public MetadataLoaderFactory(a_2<Context> contextProvider,
                                 a_2<MetadataSource> metadataSourceProvider,
                                 a_2<SettingsRepository> localStoreProvider,
                                 a_2<MetadataMapper> mapperProvider,
                                 a_2<ConfigMapper> configMapperProvider) {
        this.contextProvider = contextProvider;
        this.metadataSourceProvider = metadataSourceProvider;
        this.localStoreProvider = localStoreProvider;
        this.mapperProvider = mapperProvider;
        this.configMapperProvider = configMapperProvider;
    }

    public static MetadataLoaderFactory create(a_2<Context> contextProvider,
                                               a_2<MetadataSource> metadataSourceProvider,
                                               a_2<SettingsRepository> localStoreProvider,
                                               a_2<MetadataMapper> mapperProvider,
                                               a_2<ConfigMapper> configMapperProvider) {
        return new MetadataLoaderFactory(
                contextProvider,
                metadataSourceProvider,
                localStoreProvider,
                mapperProvider,
                configMapperProvider);
    }

    /**
     * Static construction path used by get(). Arguments go to the MetadataLoader constructor
     * unchanged and in the same order.
     */
    public static MetadataLoader newInstance(Context context, MetadataSource mapper,
                                             SettingsRepository local, MetadataMapper mapper1,
                                             ConfigMapper mapper2) {
        return new MetadataLoader(context, mapper, local, mapper1, mapper2);
    }

    @Override
    public MetadataLoader get() {
        // Every provider is asked again on each call.
        return newInstance(
                contextProvider.get(),
                metadataSourceProvider.get(),
                localStoreProvider.get(),
                mapperProvider.get(),
                configMapperProvider.get());
    }
}
