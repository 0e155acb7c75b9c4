/*
 * Creates AccountLoader objects via the static create, which passes the executor, the
 * post-execution thread and the MediaService to its constructor unchanged and in that order.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.MediaService;

public final class SettingsLookupFactory implements javax.inject.Provider {
    public static AccountLoader create(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread,
                                   MediaService mediaService) {
        return new AccountLoader(threadExecutor, postExecutionThread, mediaService);
    }

    @Override
    public AccountLoader get() {
        return null;
    }
}
