package mapper;

/**
 * Each get call builds a new LessonDataMapper. Only the provider itself is a shared instance.
 */
public final class LessonDataMapperProvider implements javax.inject.Provider {
    @Override
    public LessonDataMapper get() {
        return LessonDataMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final LessonDataMapperProvider INSTANCE = new LessonDataMapperProvider();
    }

    public static LessonDataMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static LessonDataMapper newInstance() {
        return new LessonDataMapper();
    }
}
