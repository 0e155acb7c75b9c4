/*
 * javax.inject.Provider for SubjectMapper. get creates a new mapper on every call, and getInstance
 * returns one provider that Holder builds on first use.
 */
package app.mapper;

public final class SubjectMapperProvider implements javax.inject.Provider {
    @Override
    public SubjectMapper get() {
        return SubjectMapperProvider.newInstance();
    }

    private static final class Holder {
        private static final SubjectMapperProvider INSTANCE = new SubjectMapperProvider();
    }

    public static SubjectMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static SubjectMapper newInstance() {
        return new SubjectMapper();
    }
}
