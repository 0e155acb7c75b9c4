package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ProgressService;
import xf.a_2;

public final class PairLoaderProvider implements a_2<PairLoader> {

    /**
     * PairLoader's constructor is protected, so code outside this package needs this method to
     * build one.
     */
    public static PairLoader create(ProgressService progressService,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        return new PairLoader(progressService, threadExecutor, postExecutionThread);
    }
}
