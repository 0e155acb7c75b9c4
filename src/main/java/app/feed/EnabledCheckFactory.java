/*
 * Builds EnabledCheckUseCase instances through the static create, which passes the review service
 * and both thread handles straight to the protected constructor. The class also implements the raw
 * Provider interface.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ReviewService;

public final class EnabledCheckFactory implements javax.inject.Provider {
    public static EnabledCheckUseCase create(ReviewService reviewService,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new EnabledCheckUseCase(reviewService, threadExecutor, postExecutionThread);
    }

    @Override
    public EnabledCheckUseCase get() {
        return null;
    }
}
