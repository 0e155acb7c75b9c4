/*
 * Removes a lesson from a collection through ProgressService.removeLessonFromCollection and emits
 * the String the service returns. CreateAccountParams holds the two strings. The protected
 * constructor is reached through PairLoaderProvider in the same package.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.ProgressService;

public class PairLoader extends BaseUseCase<String, PairLoader.CreateAccountParams> {

    private ProgressService progressService;

    protected PairLoader(ProgressService progressService,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.progressService = progressService;
    }

    @Override
    protected Observable<String> buildObservable(CreateAccountParams params) {
        // The service receives second before first. For example, CreateAccountParams("a", "b")
        // calls removeLessonFromCollection("b", "a").
        return progressService.removeLessonFromCollection(params.second, params.first);
    }

    /**
     * Both fields are final and set only by the public constructor. There is no static factory, so
     * callers use new.
     */
    public static final class CreateAccountParams {
        private final String first;
        private final String second;

        public CreateAccountParams(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }
}
