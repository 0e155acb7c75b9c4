/*
 * javax.inject.Provider for AudioMapper. get builds a new mapper on every call, while getInstance
 * returns one shared provider that the JVM creates when Holder is first used.
 */
package app.mapper;

public final class AudioMapperProvider implements javax.inject.Provider {
    @Override
    public AudioMapper get() {
        return AudioMapperProvider.newInstance();
    }

    private static final class Holder {
        private static final AudioMapperProvider INSTANCE = new AudioMapperProvider();
    }

    public static AudioMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static AudioMapper newInstance() {
        return new AudioMapper();
    }
}
