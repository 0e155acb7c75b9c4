/*
 * Removes an episode from a collection through ExerciseService.removeEpisodeFromCollection and
 * emits the String the service returns. LoginParams holds the two strings. The loader's
 * constructor is protected, so only code in this package or a subclass can create it.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.ExerciseService;

public class PairItemLoader extends BaseUseCase<String, PairItemLoader.LoginParams> {

    private ExerciseService exerciseService;

    protected PairItemLoader(ExerciseService exerciseService,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.exerciseService = exerciseService;
    }

    @Override
    protected Observable<String> buildObservable(LoginParams params) {
        // The service receives second before first. For example, LoginParams("a", "b") calls
        // removeEpisodeFromCollection("b", "a").
        return exerciseService.removeEpisodeFromCollection(params.second, params.first);
    }

    /**
     * Both fields are final and set only in the public constructor. There is no static factory.
     */
    public static final class LoginParams {
        private final String first;
        private final String second;

        public LoginParams(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }
}
