/*
 * Static factory that returns an ItemLoaderAlt, not an ItemLoader. Same-package access lets it
 * call the protected constructor, and each call builds a new loader.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ExerciseService;

public final class ItemLoaderProvider {

    public static ItemLoaderAlt create(ExerciseService exerciseService,
                                       ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        return new ItemLoaderAlt(exerciseService, threadExecutor, postExecutionThread);
    }
}
