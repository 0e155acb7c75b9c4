/*
 * Requests a TranscriptResult from MediaService.requestTranscript using two strings. A
 * TwoKeyLookupParams built by create or of holds them. execute hands the params to
 * buildObservable, which forwards first and then second; the request runs on the executor thread
 * and the result is delivered on the post-execution thread.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.model.TranscriptResult;
import remote.MediaService;

public class TwoKeyLookupUseCase extends BaseUseCase<TranscriptResult, TwoKeyLookupUseCase.TwoKeyLookupParams> {
    private MediaService repository;

    /**
     * Protected and takes the service last, matching TwoKeyLookupFactory.create; other packages
     * build instances through that factory.
     */
    protected TwoKeyLookupUseCase(final ThreadExecutor threadExecutor,
                                final PostExecutionThread postExecutionThread,
                                final MediaService repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected io.reactivex.Observable buildObservable(TwoKeyLookupParams params) {
        return this.repository.requestTranscript(params.first, params.second);
    }

    /**
     * Positional pair: first and second go to requestTranscript in that order. Both are String, so arguments
     * swapped in create still compile.
     */
    public static final class TwoKeyLookupParams {
        private final String first;
        private final String second;

        /**
         * Private, so create and of are the only ways to build params; both store the strings
         * without checking them.
         */
        private TwoKeyLookupParams(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public static TwoKeyLookupParams create(String first, String second) {
            return new TwoKeyLookupParams(first, second);
        }

        public static TwoKeyLookupParams of(String first, String second) {
            return create(first, second);
        }
    }
}
