/*
 * Supplies TranscriptRemoteSource instances through javax.inject.Provider. get() takes a Context
 * from its provider on every call and builds a new source each time, and newInstance builds one
 * from a Context already in hand.
 */
package app.data;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class TranscriptRemoteSourceFactory implements Provider {
    private final Provider<Context> contextProvider;

    public TranscriptRemoteSourceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static TranscriptRemoteSourceFactory create(Provider<Context> contextProvider) {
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
