/*
 * Builds a new ItemByIdUseCase on each call from the review service and the two executors, passed
 * through unchanged.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ReviewService;

public final class ItemByIdFactory {
    public static ItemByIdUseCase create(ReviewService reviewService,
                                         ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        return new ItemByIdUseCase(reviewService, threadExecutor, postExecutionThread);
    }
}
