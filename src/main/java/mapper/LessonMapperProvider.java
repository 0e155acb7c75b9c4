/*
 * Supplies LessonMapper instances through Provider.get, building a new mapper on every call, while
 * the provider itself is a singleton that Holder creates on first use.
 */
package mapper;

public final class LessonMapperProvider implements javax.inject.Provider {
    @Override
    public LessonMapper get() {
        return LessonMapperProvider.newInstance();
    }

    private static final class Holder {
        private static final LessonMapperProvider INSTANCE = new LessonMapperProvider();
    }

    public static LessonMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static LessonMapper newInstance() {
        return new LessonMapper();
    }
}
