/*
 * Requests the episodes of a collection from ExerciseService.fetchCollectionEpisodes, passing key,
 * position and flag straight through and emitting the service's stream. QueryKey carries the three
 * values, and its private constructor means of or create builds it.
 */
package app.feed;

import app.model.Episode;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.ExerciseService;

public class QueryLoader extends BaseUseCase<Episode, QueryLoader.QueryKey> {

    private final ExerciseService exerciseService;

    public QueryLoader(ExerciseService exerciseService,
                       ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.exerciseService = exerciseService;
    }

    @Override
    protected Observable buildObservable(QueryKey params) {
        // Unlike FilterLoader, the integer is passed as is, so position 0 and negative values
        // reach the service unchanged.
        return exerciseService.fetchCollectionEpisodes(params.key, params.position, params.flag);
    }

    public static final class QueryKey {

        int position;
        String key;
        boolean flag;

        private QueryKey(String key, int position, boolean flag) {
            this.position = position;
            this.key = key;
            this.flag = flag;
        }

        public static QueryKey of(String key, int position, boolean flag) {
            return new QueryKey(key, position, flag);
        }

        /**
         * Delegates to of, so both produce the same key.
         */
        public static QueryKey create(String key, int position, boolean flag) {
            return of(key, position, flag);
        }
    }
}
