package app.mapper;

/**
 * Each get call builds a new CardEntityMapper. Only the provider itself is a shared instance.
 */
public final class CardEntityMapperProvider implements javax.inject.Provider {
    @Override
    public CardEntityMapper get() {
        return CardEntityMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final CardEntityMapperProvider INSTANCE = new CardEntityMapperProvider();
    }

    public static CardEntityMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static CardEntityMapper newInstance() {
        return new CardEntityMapper();
    }
}
