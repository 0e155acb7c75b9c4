/*
 * javax.inject.Provider for ProgramMapper. get returns a fresh mapper on every call, and
 * getInstance returns one shared provider created lazily through Holder.
 */
package app.mapper;

public final class ProgramMapperProvider implements javax.inject.Provider {
    @Override
    public ProgramMapper get() {
        return ProgramMapperProvider.newInstance();
    }

    private static final class Holder {
        private static final ProgramMapperProvider INSTANCE = new ProgramMapperProvider();
    }

    public static ProgramMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static ProgramMapper newInstance() {
        return new ProgramMapper();
    }
}
