package mapper;

/**
 * Each get call builds a new QueueMapper. Only the provider itself is a shared instance.
 */
public final class QueueMapperProvider implements javax.inject.Provider {
    @Override
    public QueueMapper get() {
        return QueueMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final QueueMapperProvider INSTANCE = new QueueMapperProvider();
    }

    public static QueueMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static QueueMapper newInstance() {
        return new QueueMapper();
    }
}
