/*
 * Builds a new PageLoader2 on each call from the media service and the two executors, passed
 * through unchanged.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.MediaService;

public final class PageLoader2Factory {
    public static PageLoader2 create(MediaService mediaService,
                                     ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
        return new PageLoader2(mediaService, threadExecutor, postExecutionThread);
    }
}
