package app.data;

import android.content.Context;

import xf.a_2;

/**
 * Builds a new TranscriptRemoteSource on every get(), reading the context provider each time.
 */
@SuppressWarnings("ALL")
public final class TranscriptRemoteSourceFactory implements a_2 {
    private final a_2<Context> contextProvider;

    public TranscriptRemoteSourceFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static TranscriptRemoteSourceFactory create(a_2<Context> contextProvider) {
        return new TranscriptRemoteSourceFactory(contextProvider);
    }

    public static TranscriptRemoteSource newInstance(Context context) {
        return new TranscriptRemoteSource(context);
    }

    @Override
    public TranscriptRemoteSource get() {
        return newInstance(contextProvider.get());
    }
}
