/*
 * Sends a query to SearchService.saveWord and emits its String result. A NameLookupParams built by
 * create or of carries the query, and execute runs the call on the executor thread and delivers
 * the result on the post-execution thread.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.SearchService;

/**
 * Emits the word id String for a query via saveWord.
 */
public class NameLookupUseCase extends BaseUseCase<String, NameLookupUseCase.NameLookupParams> {
    private SearchService repository;

    public NameLookupUseCase(final SearchService repository,
                             final ThreadExecutor threadExecutor,
                             final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable buildObservable(NameLookupParams params) {
        return this.repository.saveWord(params.query);
    }

    public static final class NameLookupParams {
        /**
         * Package-visible and mutable, so saveWord sees the query as it stands when execute runs;
         * nothing checks it for null or empty.
         */
        String query;

        private NameLookupParams(String query) {
            this.query = query;
        }

        public static NameLookupParams create(String query) {
            return new NameLookupParams(query);
        }

        public static NameLookupParams of(String query) {
            return create(query);
        }
    }
}
