package app.data;

import app.mapper.ChannelMapper;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a new ItemRemoteSource on every get(), reading the context and ChannelMapper providers
 * each time; no instance is kept between calls.
 */
@SuppressWarnings("ALL")
public final class ItemRemoteSourceFactory implements Provider {
    private final Provider<Context> contextProvider;

    private final Provider<ChannelMapper> converterProvider;

    public ItemRemoteSourceFactory(Provider<Context> contextProvider,
                                   Provider<ChannelMapper> converterProvider) {
        this.contextProvider = contextProvider;
        this.converterProvider = converterProvider;
    }

    public static ItemRemoteSourceFactory create(Provider<Context> contextProvider,
                                                 Provider<ChannelMapper> converterProvider) {
        return new ItemRemoteSourceFactory(contextProvider, converterProvider);
    }

    public static ItemRemoteSource newInstance(Context context, ChannelMapper converter) {
        return new ItemRemoteSource(context, converter);
    }

    @Override
    public ItemRemoteSource get() {
        return newInstance(contextProvider.get(), converterProvider.get());
    }
}
