/*
 * Passes a word key to SearchService.unsaveWord and emits the String result on the threads given
 * to the base use case. NameKey wraps that single key.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.SearchService;

public class NameLoader extends BaseUseCase<String, NameLoader.NameKey> {

    private SearchService searchService;

    public NameLoader(SearchService searchService, ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.searchService = searchService;
    }

    /**
     * A null NameKey throws NullPointerException when params.key is read, before the service is
     * called.
     */
    @Override
    protected Observable buildObservable(NameKey params) {
        return searchService.unsaveWord(params.key);
    }

    public static final class NameKey {
        String key;

        private NameKey(String key) {
            this.key = key;
        }

        /**
         * This is the only way to build a key. The key reaches unsaveWord unchanged.
         */
        public static NameKey of(String key) {
            return new NameKey(key);
        }
    }
}
