/*
 * javax.inject.Provider for FolderMapper. get builds a new mapper per call, while getInstance
 * returns one provider that Holder creates on first use.
 */
package app.mapper;

public final class FolderMapperProvider implements javax.inject.Provider {
    @Override
    public FolderMapper get() {
        return FolderMapperProvider.newInstance();
    }

    private static final class Holder {
        private static final FolderMapperProvider INSTANCE = new FolderMapperProvider();
    }

    public static FolderMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static FolderMapper newInstance() {
        return new FolderMapper();
    }
}
