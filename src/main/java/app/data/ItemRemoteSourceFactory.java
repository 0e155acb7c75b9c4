package app.data;

import app.mapper.ChannelMapper;

import android.content.Context;

import xf.a_2;

/**
 * Builds a new ItemRemoteSource on every get(), reading the context and ChannelMapper providers
 * each time; no instance is kept between calls.
 */
@SuppressWarnings("ALL")
public final class ItemRemoteSourceFactory implements a_2 {
    private final a_2<Context> contextProvider;

    private final a_2<ChannelMapper> converterProvider;

    public ItemRemoteSourceFactory(a_2<Context> contextProvider,
                                   a_2<ChannelMapper> converterProvider) {
        this.contextProvider = contextProvider;
        this.converterProvider = converterProvider;
    }

    public static ItemRemoteSourceFactory create(a_2<Context> contextProvider,
                                                 a_2<ChannelMapper> converterProvider) {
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
