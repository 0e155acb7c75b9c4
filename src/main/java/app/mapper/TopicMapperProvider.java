/*
 * javax.inject.Provider for TopicMapper. get returns a new mapper on every call, and getInstance
 * returns a single provider created lazily by Holder.
 */
package app.mapper;

public final class TopicMapperProvider implements javax.inject.Provider {
    @Override
    public TopicMapper get() {
        return TopicMapperProvider.newInstance();
    }

    private static final class Holder {
        private static final TopicMapperProvider INSTANCE = new TopicMapperProvider();
    }

    public static TopicMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static TopicMapper newInstance() {
        return new TopicMapper();
    }
}
